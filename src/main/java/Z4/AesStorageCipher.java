package Z4;

import android.content.Context;
import java.security.SecureRandom;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

/** Storage cipher with the key of `b`; mode 1 is AES/GCM, mode 0 AES/CBC. Output: IV then data. */
public class AesStorageCipher implements StorageCipher {
    public final Context a;
    public final KeyStorage b;
    public final Y4.StorageOptions c;
    public final int d;

    public AesStorageCipher(Context a, KeyStorage b, Y4.StorageOptions c, int d) { this.a = a; this.b = b; this.c = c; this.d = d; }

    @Override public byte[] encrypt(byte[] data) throws Exception {
        byte[] iv = new byte[d == 1 ? 12 : 16];
        new SecureRandom().nextBytes(iv);
        return join(cipher(Cipher.ENCRYPT_MODE, iv), data);
    }

    /** Encrypts with `x`: its IV, then the data. */
    public static byte[] join(Cipher x, byte[] data) throws Exception {
        byte[] iv = x.getIV(), out = x.doFinal(data);
        byte[] r = Arrays.copyOf(iv, iv.length + out.length);
        System.arraycopy(out, 0, r, iv.length, out.length);
        return r;
    }

    @Override public byte[] decrypt(byte[] data) throws Exception {
        int n = d == 1 ? 12 : 16;
        return cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(data, n)).doFinal(data, n, data.length - n);
    }

    private Cipher cipher(int op, byte[] iv) throws Exception {
        Cipher x = Cipher.getInstance((String) (d == 1 ? StorageAlgorithm.AES_GCM_NoPadding : StorageAlgorithm.AES_CBC_PKCS7Padding).l);
        x.init(op, b.a(), d == 1 ? new GCMParameterSpec(128, iv) : new IvParameterSpec(iv));
        return x;
    }
}
