package R;

import android.util.Size;
import java.util.List;

/** Capture input: callbacks a/b, surfaces c (main), d (secondary), e (extra); formats h. */
public class a_2 {
    public final Size f;
    public final int g;
    public final List<Integer> h;
    public final boolean i;
    public final H0.f_2 j;
    public final H0.f_2 k;
    public S.p_2 a;
    public S.p_2 b;
    public M.G0_2 c;
    public M.G0_2 d;
    public M.G0_2 e;

    public a_2(Size f, int g, List<Integer> h, boolean i, H0.f_2 j, H0.f_2 k) {
        this.f = f; this.g = g; this.h = h; this.i = i; this.j = j; this.k = k;
    }
}
