package N2;

import java.util.concurrent.Executor;

public class b_2 {
    public final Executor a;
    public final J2.e_2 b;
    public final O2.d_2 c;
    public final P2.d_2 d;
    public final Q2.c_2 e;

    public b_2(Executor a, J2.e_2 b, O2.d_2 c, P2.d_2 d, Q2.c_2 e) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e;
    }
}
