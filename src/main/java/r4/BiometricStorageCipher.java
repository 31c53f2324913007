package r4;

import android.content.Context;
import javax.crypto.Cipher;

/**
 * The biometric GCM storage cipher (key of Z4.BiometricKeyStorage); `unlockedCipher` is the cipher the authentication unlocked.
 * As a migration callback it records the outcome.
 */
public class BiometricStorageCipher extends Z4.AesStorageCipher implements Y4.MigrationCallback {
    public final Cipher unlockedCipher;
    public Exception failure;
    public boolean done;

    public BiometricStorageCipher(Context context, Cipher unlockedCipher, Y4.StorageOptions options) {
        // Keys come from BiometricKeyStorage rather than the parent's default storage.
        super(context, new Z4.BiometricKeyStorage(context), options, 1);
        this.unlockedCipher = unlockedCipher;
    }

    /** Through the unlocked cipher when given (initialised for encryption by the authentication flow). */
    @Override public byte[] encrypt(byte[] data) throws Exception {
        if (unlockedCipher == null) return super.encrypt(data);
        // Encrypts with the cipher's current IV; the re-init must come after, as it replaces that
        // IV.
        byte[] r = join(unlockedCipher, data);
        unlockedCipher.init(Cipher.ENCRYPT_MODE, keyStorage.getSecretKey()); // a fresh IV for the next entry
        return r;
    }

    /**
     * done is set on both outcomes; failure stays null on success.
     */
    @Override public void onSuccess(Object result) { done = true; }

    @Override public void onFailure(Exception x) { failure = x; done = true; }
}
