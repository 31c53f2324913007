/*
 * Encrypts and decrypts byte arrays with the key from keyStorage. Encrypt prefixes a fresh random
 * IV, and decrypt reads an IV of the length implied by mode from the front, so the two are
 * inverses.
 */
package Z4;

import android.content.Context;
import java.security.SecureRandom;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

/** Storage cipher with the key of its key storage; mode 1 is AES/GCM, mode 0 AES/CBC. Output: IV then data. */
public class AesStorageCipher implements StorageCipher {
    public final Context context;
    public final KeyStorage keyStorage;
    public final Y4.StorageOptions options;
    public final int mode;

    public AesStorageCipher(Context context, KeyStorage keyStorage, Y4.StorageOptions options, int mode) {
        this.context = context; this.keyStorage = keyStorage; this.options = options; this.mode = mode;
    }

    @Override public byte[] encrypt(byte[] data) throws Exception {
        // GCM takes a 12-byte IV and CBC a 16-byte IV. For 20 plaintext bytes, CBC gives 16 + 32
        // padded = 48 bytes, and GCM gives 12 + 20 + 16 tag = 48.
        byte[] iv = new byte[mode == 1 ? 12 : 16];
        new SecureRandom().nextBytes(iv);
        return join(cipher(Cipher.ENCRYPT_MODE, iv), data);
    }

    /** Encrypts with `x`: its IV, then the data. */
    public static byte[] join(Cipher x, byte[] data) throws Exception {
        // The IV is read back from the initialized cipher rather than taken from the caller.
        byte[] iv = x.getIV(), out = x.doFinal(data);
        byte[] r = Arrays.copyOf(iv, iv.length + out.length);
        System.arraycopy(out, 0, r, iv.length, out.length);
        return r;
    }

    @Override public byte[] decrypt(byte[] data) throws Exception {
        int n = mode == 1 ? 12 : 16;
        // The input must hold at least n bytes: the first n are the IV and the remainder is
        // ciphertext.
        return cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(data, n)).doFinal(data, n, data.length - n);
    }

    private Cipher cipher(int op, byte[] iv) throws Exception {
        Cipher x = Cipher.getInstance((mode == 1 ? StorageAlgorithm.AES_GCM_NoPadding : StorageAlgorithm.AES_CBC_PKCS7Padding).transformation);
        // GCM uses a 128-bit authentication tag; any mode other than 1 selects CBC.
        x.init(op, keyStorage.getSecretKey(), mode == 1 ? new GCMParameterSpec(128, iv) : new IvParameterSpec(iv));
        return x;
    }
}
