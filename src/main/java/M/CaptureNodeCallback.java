package M;

public class CaptureNodeCallback extends S.CameraCaptureCallback {
    public final int b;
    public final B.CaptureNode c;

    public CaptureNodeCallback(int b, B.CaptureNode c) { this.b = b; this.c = c; }
}
