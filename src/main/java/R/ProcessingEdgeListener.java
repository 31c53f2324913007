package R;

import android.media.Image;

/** The listener of a processing edge: hands each image to the processing node under the edge's index. */
public class ProcessingEdgeListener {
    public final ProcessingNode processingNode;
    public final int index;

    public ProcessingEdgeListener(ProcessingNode processingNode, int index) { this.processingNode = processingNode; this.index = index; }

    /**
     * Keeps only the newest image per index. The old image is closed after the swap so its buffer
     * goes back to the reader, which stops delivering once maxImages images are held. A null image
     * empties the slot. index must be 0 or 1.
     */
    public void accept(Image image) {
        Image old = processingNode.latestImages[index];
        processingNode.latestImages[index] = image;
        if (old != null) old.close();
    }
}
