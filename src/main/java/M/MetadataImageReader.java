package M;

import android.media.ImageReader;

/** An image reader with its own capture callback. */
public class MetadataImageReader extends A1.AndroidImageReaderProxy {
    public final S.CameraCaptureCallback captureCallback = new S.CameraCaptureCallback();

    /**
     * maxImages caps how many images can be held from the reader at once.
     */
    public MetadataImageReader(int width, int height, int format, int maxImages) { super(ImageReader.newInstance(width, height, format, maxImages)); }
}
