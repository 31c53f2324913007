package R;

public class CaptureEdgeListener {
    public final B.CaptureNode a;
    public final int b;

    public CaptureEdgeListener(B.CaptureNode a, int b) { this.a = a; this.b = b; }
}
