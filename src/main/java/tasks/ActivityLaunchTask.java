package tasks;

import android.content.Intent;
import app.messaging.DispatchTask;
import handlers.BaseHandler;
import results.MethodResult;

/** Starts a contacts screen, then replies: the messaging task of kind tag (3, 4 or 19). */
public class ActivityLaunchTask implements Runnable {
    /**
     * All the work lives in this DispatchTask. Handler, intent, result and tag reach it unchanged.
     */
    final DispatchTask task;

    public ActivityLaunchTask(BaseHandler handler, Intent intent, MethodResult result, int tag) {
        task = new DispatchTask(handler, intent, result, tag);
    }

    /**
     * Only forwards to the task, on whatever thread runs this.
     */
    @Override
    public void run() { task.run(); }
}
