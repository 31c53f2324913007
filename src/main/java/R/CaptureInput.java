/*
 * Describes one capture. Size, output format, format list, reader-wrapping flag and both capture
 * edges are fixed at construction.
 */
package R;

import android.util.Size;
import java.util.List;

/** Capture input: the main and secondary capture callbacks and surfaces, an extra surface, and the formats. */
public class CaptureInput {
    public final Size size;
    public final int outputFormat;
    public final List<Integer> formats;
    public final boolean wrapReader;
    public final H0.ImageEdge captureEdge;
    public final H0.ImageEdge secondaryCaptureEdge;
    /**
     * The callback and surface fields are mutable and start null. Anything reading them must run
     * after another step has assigned them.
     */
    public S.CameraCaptureCallback mainCallback;
    public S.CameraCaptureCallback secondaryCallback;
    public M.ImmediateSurface mainSurface;
    public M.ImmediateSurface secondarySurface;
    public M.ImmediateSurface extraSurface;

    public CaptureInput(Size size, int outputFormat, List<Integer> formats, boolean wrapReader, H0.ImageEdge captureEdge, H0.ImageEdge secondaryCaptureEdge) {
        this.size = size; this.outputFormat = outputFormat; this.formats = formats; this.wrapReader = wrapReader;
        this.captureEdge = captureEdge; this.secondaryCaptureEdge = secondaryCaptureEdge;
    }
}
