package M;

import android.graphics.Rect;
import android.util.Size;

/** A camera input of an output: size, crop, camera (null when unused), rotation, mirroring. */
public class InputSpec {
    /**
     * All values are fixed at construction; camera is null when this input is unused.
     */
    public final Size size;
    public final Rect cropRect;
    public final S.CameraHandle camera;
    public final int rotationDegrees;
    public final boolean mirroring;

    public InputSpec(Size size, Rect cropRect, S.CameraHandle camera, int rotationDegrees, boolean mirroring) {
        this.size = size; this.cropRect = cropRect; this.camera = camera; this.rotationDegrees = rotationDegrees; this.mirroring = mirroring;
    }
}
