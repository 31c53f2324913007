package app.tasks;

import java.util.Map;

public class g0_2 {
    public final z0_2 a;
    public final I.w_2 b;
    public final Object c;
    public final Map<?, ?> d, e;
    public final J.K_2 f;
    public final F.r0_2 g;
    public final boolean h;

    public g0_2(z0_2 a, I.w_2 b, Object c, Map<?, ?> d, Map<?, ?> e, J.K_2 f, F.r0_2 g, boolean h) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g; this.h = h;
    }
}
