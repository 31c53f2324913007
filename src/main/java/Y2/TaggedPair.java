package Y2;

import app.tasks.TaskHolder;
import com.google.android.gms.internal.mlkit_vision_face_bundled.CameraLogger;

/**
 * Holds two objects: the primary and secondary preferences, or (kind 12) the dual-surface holder
 * and output edge, whose linked output goes to the holder's processor.
 */
public class TaggedPair {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedPair(int kind, Object first, Object second) { this.kind = kind; this.first = first; this.second = second; }

    /**
     * Valid only for kind 12: first must be a holder whose first is the surface processor, and the
     * output is appended to its outputs.
     */
    public void onSuccess(Object output) { ((d0.SurfaceProcessor) ((TaskHolder) first).first).outputs.add(output); }

    /**
     * A failure is only logged, and no output is added.
     */
    public void onFailure(Throwable t) { CameraLogger.warn("DualSurfaceProcessorNode", "Downstream node failed to provide Surface.", t); }
}
