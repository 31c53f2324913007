/*
 * Records a capture node and a kind number; defines no methods at all.
 */
package R;

public class CaptureEdgeListener {
    public final B.CaptureNode captureNode;
    public final int kind;

    public CaptureEdgeListener(B.CaptureNode captureNode, int kind) { this.captureNode = captureNode; this.kind = kind; }
}
