package imaging;

import java.util.concurrent.Executor;
import plugin.SaveCallback;

/** Where a capture request's results go, on its executor. */
public class CallbackTarget {
    public final Executor executor;
    public final SaveCallback callback;
    /**
     * Volatile, so values set by a dispatch on the executor are seen by other threads.
     */
    public volatile Object postview;
    public volatile Object image;

    public CallbackTarget(Executor executor, SaveCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }
}
