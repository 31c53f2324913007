package A5;

import android.media.ImageReader;

/** Kind 14: the capture node's image-available listener; hands the reader's next image to the processing input. */
public class CaptureImageListener implements ImageReader.OnImageAvailableListener {
    public final int kind;
    public final B.CaptureNode captureNode;

    public CaptureImageListener(int kind, B.CaptureNode captureNode) { this.kind = kind; this.captureNode = captureNode; }

    /**
     * Any reader other than the secondary one feeds the main processing edge, and so does every
     * reader when there is no secondary reader. A null from acquireNextImage, when no image is
     * queued, is passed on as it is.
     */
    @Override public void onImageAvailable(ImageReader reader) {
        // The processing edge takes the main reader's images, the secondary edge the secondary reader's.
        boolean secondary = captureNode.secondaryReader != null && ((A1.AndroidImageReaderProxy) captureNode.secondaryReader.reader).imageReader == reader;
        ((R.ProcessingEdgeListener) (secondary ? captureNode.processingInput.secondaryProcessingEdge : captureNode.processingInput.processingEdge).listener).accept(reader.acquireNextImage());
    }
}
