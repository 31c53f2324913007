package N2;

import java.util.concurrent.Executor;

public class Worker {
    public final Executor a;
    public final J2.Reader b;
    public final O2.Checker c;
    public final P2.SecureStore d;
    public final Q2.TimeSource e;

    public Worker(Executor a, J2.Reader b, O2.Checker c, P2.SecureStore d, Q2.TimeSource e) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e;
    }
}
