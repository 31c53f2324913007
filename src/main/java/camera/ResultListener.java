package camera;

import callbacks.ResultSink;

/** A result sink under the listener names this code calls. */
public class ResultListener extends ResultSink {
    public void onResult(Object result) { deliver(result); }

    /**
     * Takes only Exception, narrower than the Throwable that fail accepts.
     */
    public void onError(Exception error) { fail(error); }
}
