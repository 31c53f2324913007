package tasks;

import android.content.Intent;
import handlers.BaseHandler;
import results.MethodResult;

/** Starts the screen, then replies; the tag (which screen) changes nothing. */
public class ActivityLaunchTask implements Runnable {
    final BaseHandler handler;
    final Intent intent;
    final MethodResult result;

    public ActivityLaunchTask(BaseHandler handler, Intent intent, MethodResult result, int tag) {
        this.handler = handler;
        this.intent = intent;
        this.result = result;
    }

    @Override
    public void run() {
        handler.context.startActivity(intent);
        handler.success(result, null);
    }
}
