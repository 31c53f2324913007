// Stands in for the Firebase messaging plugin's background service, which hands queued messages to the Dart side.
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import app.dispatch.DispatchTask;
import java.util.ArrayDeque;
import java.util.concurrent.CountDownLatch;

public class FlutterFirebaseMessagingBackgroundService extends Service {
    public static final BackgroundProcessor flutterBackgroundExecutor = new BackgroundProcessor();
    public static final ArrayDeque<Intent> queue = new ArrayDeque<>();

    // High-priority work goes ahead of the queued work.
    public static void enqueueMessageProcessing(Context context, Intent intent, boolean highPriority) {
        synchronized (queue) {
            if (highPriority) queue.addFirst(intent); else queue.addLast(intent);
        }
        // This is a plain started service, whereas the plugin's service is a JobIntentService that
        // is handed the intent as enqueued job work.
        context.startService(new Intent(context, FlutterFirebaseMessagingBackgroundService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            Intent work;
            while ((work = poll()) != null) {
                CountDownLatch latch = new CountDownLatch(1);
                new DispatchTask(2, work, latch).run();
                try { latch.await(); } catch (InterruptedException e) { return; }
            }
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    static Intent poll() {
        synchronized (queue) { return queue.poll(); }
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
