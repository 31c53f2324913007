package capture;

/** Keeps the last capture result it accepted. */
public class ResultSink {
    public CaptureResult last;

    public void accept(CaptureResult result) { last = result; }
}
