package contacts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import app.messaging.DispatchTask;
import calls.ChannelCall;
import calls.MethodCall;
import java.util.concurrent.ExecutorService;
import replies.ChannelResult;
import results.MethodResult;

/** A contacts channel handler: calls run on the executor, replies go to the host's result. */
public abstract class ContactsHandler {
    public final Context context;
    public final ExecutorService executor;
    public final Handler handler = new Handler(Looper.getMainLooper());

    protected ContactsHandler(Context context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }

    /** The host's entry: the call runs as a kind 6 task, which turns any throw into an error reply. */
    public void onMethodCall(ChannelCall call, MethodResult result) {
        // The call leaves the calling thread at once. The reply comes later, from the executor's
        // thread.
        executor.execute(new DispatchTask(this, call, result, 6));
    }

    public void handleCall(ChannelCall call, ChannelResult result) throws Exception {
        // The result must be a MethodResult, or the cast throws ClassCastException.
        handleMethodCall(call, (MethodResult) result);
    }

    public abstract void handleMethodCall(MethodCall call, MethodResult result) throws Exception;

    public void reply(ChannelResult result, Object value) {
        result.success(value);
    }

    public void success(MethodResult result, Object value) {
        result.success(value);
    }

    public void error(MethodResult result, String message) {
        // Every error carries the same code and null details. Only the message tells errors apart.
        result.error("flutter_contacts_error", message, null);
    }
}
