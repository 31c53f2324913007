/*
 * Wraps the SharedPreferences whose entries SecureStorage.copyEncrypted reads through getAll for
 * re-encryption.
 */
package a5;

import android.content.SharedPreferences;

/** The old storage. */
public class EncryptedPreferences {
    public final SharedPreferences preferences;

    public EncryptedPreferences(SharedPreferences preferences) { this.preferences = preferences; }
}
