/*
 * Capture callback that only records a kind number and its capture node, overriding nothing.
 */
package M;

public class CaptureNodeCallback extends S.CameraCaptureCallback {
    public final int kind;
    public final B.CaptureNode captureNode;

    public CaptureNodeCallback(int kind, B.CaptureNode captureNode) { this.kind = kind; this.captureNode = captureNode; }
}
