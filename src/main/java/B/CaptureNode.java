package B;

/** The capture node: `e` its input, `b`/`c` the main and secondary readers, `f` a wrapped reader. */
public class CaptureNode {
    public Object a;
    public M.SafeCloseImageReaderProxy b;
    public M.SafeCloseImageReaderProxy c;
    public R.ProcessingInput d;
    public R.CaptureInput e;
    public S.ImageReaderProxy f;
}
