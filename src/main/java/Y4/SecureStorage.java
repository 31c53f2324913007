package Y4;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Secure storage: `c` the active storage, `d` its cipher, `e` the algorithm holder (kind 7). */
public class SecureStorage {
    public final Context b;
    public Object c;
    public Z4.StorageCipher d;
    public app.tasks.TaskHolder e;

    public SecureStorage(Context b) { this.b = b; }

    /** Copies the old storage's data, encrypted with `cipher`, into `to`. */
    public void s(a5.EncryptedPreferences old, SharedPreferences to, Z4.StorageCipher cipher) throws Exception {
        writeEncrypted(new HashMap<String, Object>(old.a.getAll()), to, cipher);
    }

    /** After a migration the old copy of the preferences is dropped. */
    public static void clearSecondaryPreferences(Y2.TaggedPair preferences) {
        ((SharedPreferences) preferences.second).edit().clear().apply();
    }

    /** Writes every entry encrypted (Base64) to `to`; nothing is written if one fails. */
    public static void writeEncrypted(HashMap<String, Object> data, SharedPreferences to, Z4.StorageCipher cipher) throws Exception {
        SharedPreferences.Editor editor = to.edit();
        for (Map.Entry<String, Object> en : data.entrySet()) {
            byte[] v = cipher.encrypt(String.valueOf(en.getValue()).getBytes(StandardCharsets.UTF_8));
            editor.putString(en.getKey(), Base64.encodeToString(v, Base64.NO_WRAP));
        }
        editor.commit();
    }
}
