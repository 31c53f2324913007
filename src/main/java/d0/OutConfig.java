package d0;

import android.graphics.Rect;

/** One output's config: `c` format, `d` crop, `f` rotation, `g` mirroring. */
public class OutConfig {
    public final int c;
    public final Rect d;
    public final int f;
    public final boolean g;

    public OutConfig(int c, Rect d, int f, boolean g) { this.c = c; this.d = d; this.f = f; this.g = g; }
}
