package S;

import java.util.List;

public class l {
    public final c0_2 a;
    public final List<c0_2> b;
    public final int c;
    public final int d;
    public final M.E_2 e;

    public l(c0_2 a, List<c0_2> b, int c, int d, M.E_2 e) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e;
    }
}
