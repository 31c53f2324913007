package R;

import android.util.Size;
import java.util.List;

/** Capture input: callbacks a/b, surfaces c (main), d (secondary), e (extra); formats h. */
public class CaptureInput {
    public final Size f;
    public final int g;
    public final List<Integer> h;
    public final boolean i;
    public final H0.ImageEdge j;
    public final H0.ImageEdge k;
    public S.CameraCaptureCallback a;
    public S.CameraCaptureCallback b;
    public M.ImmediateSurface c;
    public M.ImmediateSurface d;
    public M.ImmediateSurface e;

    public CaptureInput(Size f, int g, List<Integer> h, boolean i, H0.ImageEdge j, H0.ImageEdge k) {
        this.f = f; this.g = g; this.h = h; this.i = i; this.j = j; this.k = k;
    }
}
