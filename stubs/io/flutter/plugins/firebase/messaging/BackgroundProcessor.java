// Stands in for the plugin's background isolate runner: it takes each message in turn.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import push.PushMessage;

public class BackgroundProcessor {
    public final ArrayList<PushMessage> handled = new ArrayList<>();

    /**
     * No Dart code runs and the latch is released at once, whereas the plugin counts it down only
     * when the Dart side replies.
     */
    public void executeDartCallbackInBackgroundIsolate(Intent intent, CountDownLatch latch) {
        try {
            byte[] bytes = intent.getByteArrayExtra("notification");
            if (bytes != null) {
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                PushMessage message = new PushMessage(parcel.readBundle(PushMessage.class.getClassLoader()));
                parcel.recycle();
                synchronized (handled) { handled.add(message); }
            }
        } finally {
            latch.countDown();
        }
    }
}
