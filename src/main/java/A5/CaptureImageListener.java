package A5;

import android.media.ImageReader;

/** Kind 14: the capture node's image-available listener; hands the reader's next image to the processing input. */
public class CaptureImageListener implements ImageReader.OnImageAvailableListener {
    public final int a;
    public final B.CaptureNode b;

    public CaptureImageListener(int a, B.CaptureNode b) { this.a = a; this.b = b; }

    @Override public void onImageAvailable(ImageReader reader) {
        // Edge `a` takes the main reader's images, `b` the secondary reader's.
        boolean secondary = b.c != null && ((A1.AndroidImageReaderProxy) b.c.a).a == reader;
        ((R.ProcessingEdgeListener) (secondary ? b.d.b : b.d.a).b).accept(reader.acquireNextImage());
    }
}
