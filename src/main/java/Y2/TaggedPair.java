package Y2;

import app.tasks.TaskHolder;
import com.google.android.gms.internal.mlkit_vision_face_bundled.CameraLogger;

/**
 * Holds `m` and `n`: the primary and secondary preferences, or (kind 12) the dual-surface holder
 * and output edge, whose linked output goes to the holder's processor.
 */
public class TaggedPair {
    public final int a;
    public final Object m;
    public final Object n;

    public TaggedPair(int a, Object m, Object n) { this.a = a; this.m = m; this.n = n; }

    public void b(Object output) { ((d0.SurfaceProcessor) ((TaskHolder) m).first).a.add(output); }

    public void c(Throwable t) { CameraLogger.warn("DualSurfaceProcessorNode", "Downstream node failed to provide Surface.", t); }
}
