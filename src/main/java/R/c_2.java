package R;

import java.util.List;

public class c_2 {
    public final H0.f_2 a;
    public final H0.f_2 b;
    public final int c;
    public final List<Integer> d;

    public c_2(H0.f_2 a, H0.f_2 b, int c, List<Integer> d) { this.a = a; this.b = b; this.c = c; this.d = d; }
}
