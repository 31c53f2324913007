/*
 * Fixed after construction, except that cropRect is a mutable Rect shared with the caller.
 * Changing that Rect later therefore changes this config as well.
 */
package d0;

import android.graphics.Rect;

/** One output's config: format, crop, rotation and mirroring. */
public class OutConfig {
    public final int format;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final boolean mirroring;

    public OutConfig(int format, Rect cropRect, int rotationDegrees, boolean mirroring) {
        this.format = format; this.cropRect = cropRect; this.rotationDegrees = rotationDegrees; this.mirroring = mirroring;
    }
}
