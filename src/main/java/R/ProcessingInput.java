/*
 * Immutable pairing of the main and secondary processing edges with the output format and format
 * list; CaptureImageListener picks an edge's listener from it by reader.
 */
package R;

import java.util.List;

public class ProcessingInput {
    public final H0.ImageEdge processingEdge;
    public final H0.ImageEdge secondaryProcessingEdge;
    public final int outputFormat;
    public final List<Integer> formats;

    public ProcessingInput(H0.ImageEdge processingEdge, H0.ImageEdge secondaryProcessingEdge, int outputFormat, List<Integer> formats) {
        this.processingEdge = processingEdge; this.secondaryProcessingEdge = secondaryProcessingEdge; this.outputFormat = outputFormat; this.formats = formats;
    }
}
