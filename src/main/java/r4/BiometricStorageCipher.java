package r4;

import android.content.Context;
import javax.crypto.Cipher;

/**
 * The biometric GCM storage cipher (key of Z4.BiometricKeyStorage); `e` is the cipher the authentication unlocked.
 * As a migration callback it records the outcome.
 */
public class BiometricStorageCipher extends Z4.AesStorageCipher implements Y4.MigrationCallback {
    public final Cipher e;
    public Exception g;
    public boolean h;

    public BiometricStorageCipher(Context a, Cipher e, Y4.StorageOptions c) {
        super(a, new Z4.BiometricKeyStorage(a), c, 1);
        this.e = e;
    }

    /** Through `e` when given (initialised for encryption by the authentication flow). */
    @Override public byte[] encrypt(byte[] data) throws Exception {
        if (e == null) return super.encrypt(data);
        byte[] r = join(e, data);
        e.init(Cipher.ENCRYPT_MODE, b.a()); // a fresh IV for the next entry
        return r;
    }

    @Override public void b(Object result) { h = true; }

    @Override public void t(Exception x) { g = x; h = true; }
}
