package M;

import android.graphics.Rect;
import android.util.Size;

/** A camera input of an output: size, crop, camera (null when unused), rotation, mirroring. */
public class InputSpec {
    public final Size a;
    public final Rect b;
    public final S.CameraHandle c;
    public final int d;
    public final boolean e;

    public InputSpec(Size a, Rect b, S.CameraHandle c, int d, boolean e) { this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; }
}
