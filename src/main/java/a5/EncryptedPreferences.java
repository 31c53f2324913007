package a5;

import android.content.SharedPreferences;

/** The old storage, kept in `a`. */
public class EncryptedPreferences {
    public final SharedPreferences a;

    public EncryptedPreferences(SharedPreferences a) { this.a = a; }
}
