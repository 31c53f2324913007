package B;

/** The capture node: its input, the main and secondary readers, and a wrapped reader. */
public class CaptureNode {
    public Object a;
    public M.SafeCloseImageReaderProxy mainReader;
    /**
     * Null when there is no secondary reader; every image then goes to the main processing edge.
     */
    public M.SafeCloseImageReaderProxy secondaryReader;
    public R.ProcessingInput processingInput;
    public R.CaptureInput input;
    public S.ImageReaderProxy wrappedReader;
}
