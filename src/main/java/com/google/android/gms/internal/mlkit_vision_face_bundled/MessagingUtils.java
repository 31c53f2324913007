/*
 * Answers whether this process is in the foreground, and turns a PushMessage into a map of its id,
 * its custom data and its notification.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import push.PushMessage;

/** Push message helpers. */
public final class MessagingUtils {
    private MessagingUtils() {}

    /** Whether this process runs in the foreground. */
    public static boolean isAppInForeground(Context context) {
        List<ActivityManager.RunningAppProcessInfo> processes =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        // A null process list counts as background.
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            // Only this process's own entry decides, and its importance must equal foreground
            // exactly, so visible or service importance counts as background; a process not in the
            // list also gives false.
            if (p.pid == Process.myPid()) return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
        return false;
    }

    /** The message as a map: its id, its data keys and its notification. */
    public static Map<String, Object> toMap(PushMessage message) {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        for (String key : message.bundle.keySet()) {
            // Keys starting with google. or gcm., and the message_id key, are left out of the data
            // map.
            if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("message_id")) data.put(key, message.bundle.get(key));
        }
        map.put("messageId", message.getMessageId());
        map.put("data", data);
        // When there is no notification the key is left out entirely instead of being mapped to
        // null.
        if (message.getNotification() != null) map.put("notification", message.getNotification());
        return map;
    }
}
