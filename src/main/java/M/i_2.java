package M;

import android.graphics.Rect;
import android.util.Size;

/** A camera input of an output: size, crop, camera (null when unused), rotation, mirroring. */
public class i_2 {
    public final Size a;
    public final Rect b;
    public final S.E_2 c;
    public final int d;
    public final boolean e;

    public i_2(Size a, Rect b, S.E_2 c, int d, boolean e) { this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; }
}
