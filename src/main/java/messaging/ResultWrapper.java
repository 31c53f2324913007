package messaging;

import android.os.Handler;
import android.os.Looper;
import results.MethodResult;

/** Hands a reply on to the host's result on the main thread. */
public class ResultWrapper implements MethodResult {
    private final MethodResult result;
    /**
     * Bound to the main looper, so each of the three methods can be called from any thread while
     * the wrapped result runs later on the main thread and never inline.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ResultWrapper(MethodResult result) { this.result = result; }

    @Override
    public void success(Object value) { handler.post(() -> result.success(value)); }

    @Override
    public void error(String code, String message, Object details) {
        handler.post(() -> result.error(code, message, details));
    }

    @Override
    public void notImplemented() { handler.post(result::notImplemented); }
}
