package push;

import android.os.Bundle;
import android.os.Parcel;
import java.util.HashMap;

/** A received push message: the broadcast's extras. */
public class PushMessage {
    public final Bundle bundle;

    public PushMessage(Bundle bundle) { this.bundle = bundle; }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        // Falls back to the unprefixed key when the google.-prefixed one is absent.
        return id != null ? id : bundle.getString("message_id");
    }

    /** The "gcm.n." / "gcm.notification." keys without their prefix, or null when there are none. */
    public HashMap<String, String> getNotification() {
        HashMap<String, String> notification = new HashMap<>();
        for (String key : bundle.keySet()) {
            // 6 and 17 are the lengths of the two prefixes; getString gives null for a non-string
            // extra.
            String name = key.startsWith("gcm.n.") ? key.substring(6)
                    : key.startsWith("gcm.notification.") ? key.substring(17) : null;
            if (name != null) notification.put(name, bundle.getString(key));
        }
        return notification.isEmpty() ? null : notification;
    }

    /**
     * Flags are ignored; only the bundle is written.
     */
    public void writeToParcel(Parcel parcel, int flags) { parcel.writeBundle(bundle); }
}
