// Stands in for the Firebase messaging plugin's receiver of incoming push messages.
package io.flutter.plugins.firebase.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import app.messaging.DispatchTask;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ContextHolder;
import java.util.HashMap;
import push.PushMessage;

public class FlutterFirebaseMessagingReceiver extends BroadcastReceiver {
    public static final HashMap<String, PushMessage> notifications = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ContextHolder.applicationContext == null) ContextHolder.applicationContext = context.getApplicationContext();
        // This receiver puts nothing into notifications, whereas the plugin stores each message
        // that carries a notification, keyed by message id.
        if (intent.getExtras() == null) return;
        PushMessage message = new PushMessage(intent.getExtras());
        new Thread(new DispatchTask(message, context, goAsync(), 0)).start();
    }
}
