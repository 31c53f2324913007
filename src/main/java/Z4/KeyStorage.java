/*
 * Resolves the secret key that a storage cipher uses, creating and persisting it on first use so
 * later calls return the same key. Failures from the keystore or the cipher propagate as
 * exceptions.
 */
package Z4;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Key storage: the AES key under its alias in the AndroidKeyStore. For RSA_ECB_PKCS1Padding the alias holds an RSA
 * pair and the AES key is kept in the preferences wrapped by its public key.
 */
public class KeyStorage {
    public final Context context;
    public final String alias;

    public KeyStorage(Context context, String alias) { this.context = context; this.alias = alias; }

    /**
     * The AndroidKeyStore is loaded afresh on every call; nothing is cached in this object.
     */
    public SecretKey getSecretKey() throws Exception {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        int use = KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT;
        // Only the alias RSA_ECB_PKCS1Padding takes the RSA-wrapping path. Any other alias,
        // including the biometric one, keeps a 256-bit AES key directly in the keystore.
        if (!"RSA_ECB_PKCS1Padding".equals(alias)) {
            // Reusing the existing key keeps data encrypted by earlier calls decryptable.
            if (ks.containsAlias(alias)) return (SecretKey) ks.getKey(alias, null);
            KeyGenerator g = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // AesStorageCipher gives its own IV, in GCM or CBC.
            g.init(new KeyGenParameterSpec.Builder(alias, use).setKeySize(256)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM, KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE,
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setRandomizedEncryptionRequired(false)
                    .setUserAuthenticationRequired(this instanceof BiometricKeyStorage).build());
            // The generated key is stored under the alias, so the next call finds it through
            // containsAlias.
            return g.generateKey();
        }
        // The RSA pair is created only once; later calls reuse it to unwrap the stored AES key.
        if (!ks.containsAlias(alias)) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            g.initialize(new KeyGenParameterSpec.Builder(alias, use).setKeySize(2048)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1).build());
            g.generateKeyPair();
        }
        // The wrapped AES key lives in this preferences file, under the alias as its entry name.
        SharedPreferences p = context.getSharedPreferences("FlutterSecureKeys", Context.MODE_PRIVATE);
        String s = p.getString(alias, null);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // A stored entry is Base64-decoded and then decrypted with the private key to rebuild the
        // same AES key.
        if (s != null) {
            rsa.init(Cipher.DECRYPT_MODE, ks.getKey(alias, null));
            return new SecretKeySpec(rsa.doFinal(Base64.decode(s, Base64.NO_WRAP)), "AES");
        }
        // With no stored entry, a software AES key is generated. It is wrapped with the public key
        // and committed synchronously before returning, so later calls unwrap that same key.
        KeyGenerator g = KeyGenerator.getInstance("AES");
        g.init(256);
        SecretKey k = g.generateKey();
        rsa.init(Cipher.ENCRYPT_MODE, ks.getCertificate(alias).getPublicKey());
        p.edit().putString(alias, Base64.encodeToString(rsa.doFinal(k.getEncoded()), Base64.NO_WRAP)).commit();
        return k;
    }
}
