package Y4;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Secure storage: the active storage, its cipher and the algorithm holder (kind 7). */
public class SecureStorage {
    public final Context context;
    public Object storage;
    public Z4.StorageCipher cipher;
    public app.tasks.TaskHolder algorithms;

    public SecureStorage(Context context) { this.context = context; }

    /** Copies the old storage's data, encrypted with `cipher`, into `to`. */
    public void copyEncrypted(a5.EncryptedPreferences old, SharedPreferences to, Z4.StorageCipher cipher) throws Exception {
        // Copies a snapshot of every old entry; later changes to the old preferences are not
        // copied.
        writeEncrypted(new HashMap<String, Object>(old.preferences.getAll()), to, cipher);
    }

    /** After a migration the old copy of the preferences is dropped. */
    public static void clearSecondaryPreferences(Y2.TaggedPair preferences) {
        ((SharedPreferences) preferences.second).edit().clear().apply();
    }

    /** Writes every entry encrypted (Base64) to `to`; nothing is written if one fails. */
    public static void writeEncrypted(HashMap<String, Object> data, SharedPreferences to, Z4.StorageCipher cipher) throws Exception {
        // Entries in `to` with keys absent from data are kept, and entries with the same keys are
        // overwritten.
        SharedPreferences.Editor editor = to.edit();
        for (Map.Entry<String, Object> en : data.entrySet()) {
            // Each value is stored as the UTF-8 bytes of its String.valueOf text, so values that
            // aren't strings come back as text.
            byte[] v = cipher.encrypt(String.valueOf(en.getValue()).getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps each stored value on one line, with no trailing newline.
            editor.putString(en.getKey(), Base64.encodeToString(v, Base64.NO_WRAP));
        }
        // commit() writes synchronously, unlike apply().
        editor.commit();
    }
}
