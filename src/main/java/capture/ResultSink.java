package capture;

/** A result sink that accepts capture results. */
public class ResultSink extends callbacks.ResultSink {
    /**
     * Hands the result to deliver, inherited from callbacks.ResultSink.
     */
    public void accept(CaptureResult result) { deliver(result); }
}
