// Stand-in for the Android keystore ("AndroidKeyStore" provider): a KeyStore of the keys made by its RSA and AES generators.
package keystore;

import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/** Keys by alias, a SecretKey or a KeyPair; the generators take a KeyGenParameterSpec and leave the maths to the JDK. */
public class AndroidKeyStore extends Provider {
    /**
     * Keys live only in this static map, so they last as long as the process; the platform keeps
     * them in system keystore storage across restarts.
     */
    static final Map<String, Object> keys = new HashMap<>();

    public AndroidKeyStore() {
        super("AndroidKeyStore", "1", "");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", Rsa.class.getName());
        put("KeyGenerator.AES", Aes.class.getName());
    }

    static <T> T keep(KeyGenParameterSpec s, T k) {
        keys.put(s.getKeystoreAlias(), k);
        return k;
    }

    public static class Rsa extends KeyPairGeneratorSpi {
        KeyGenParameterSpec s;

        @Override public void initialize(int size, SecureRandom r) { throw new UnsupportedOperationException(); }

        /**
         * A spec that is not a KeyGenParameterSpec fails here with ClassCastException, whereas the
         * platform throws InvalidAlgorithmParameterException.
         */
        @Override public void initialize(AlgorithmParameterSpec s, SecureRandom r) { this.s = (KeyGenParameterSpec) s; }

        @Override public KeyPair generateKeyPair() {
            try {
                java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                // A spec with no key size fails here and surfaces as IllegalStateException,
                // whereas the platform falls back to a default RSA size.
                g.initialize(s.getKeySize());
                // These JDK keys give their raw bytes from getEncoded, whereas platform keystore
                // private keys give null.
                return keep(s, g.generateKeyPair());
            } catch (Exception x) { throw new IllegalStateException(x); }
        }
    }

    public static class Aes extends KeyGeneratorSpi {
        KeyGenParameterSpec s;

        @Override protected void engineInit(SecureRandom r) { throw new UnsupportedOperationException(); }

        @Override protected void engineInit(int size, SecureRandom r) { throw new UnsupportedOperationException(); }

        @Override protected void engineInit(AlgorithmParameterSpec s, SecureRandom r) {
            this.s = (KeyGenParameterSpec) s;
        }

        @Override protected SecretKey engineGenerateKey() {
            try {
                javax.crypto.KeyGenerator g = javax.crypto.KeyGenerator.getInstance("AES", "SunJCE");
                g.init(s.getKeySize());
                return keep(s, g.generateKey());
            } catch (Exception x) { throw new IllegalStateException(x); }
        }
    }

    /** Entries come from the generators only; a pair's public key is reached through its certificate. */
    public static class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String a, char[] p) {
            Object k = keys.get(a);
            return k instanceof KeyPair ? ((KeyPair) k).getPrivate() : (Key) k;
        }

        @Override public Certificate engineGetCertificate(String a) {
            Object k = keys.get(a);
            return k instanceof KeyPair ? new Cert(((KeyPair) k).getPublic()) : null;
        }

        @Override public boolean engineContainsAlias(String a) { return keys.containsKey(a); }

        @Override public boolean engineIsKeyEntry(String a) { return keys.containsKey(a); }

        @Override public void engineDeleteEntry(String a) { keys.remove(a); }

        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(keys.keySet()); }

        @Override public int engineSize() { return keys.size(); }

        /**
         * A non-null stream is accepted and ignored, whereas the platform provider rejects it with
         * IllegalArgumentException.
         */
        @Override public void engineLoad(InputStream in, char[] p) {}

        @Override public Certificate[] engineGetCertificateChain(String a) { return null; }

        @Override public Date engineGetCreationDate(String a) { return null; }

        @Override public boolean engineIsCertificateEntry(String a) { return false; }

        @Override public String engineGetCertificateAlias(Certificate c) { return null; }

        @Override public void engineSetKeyEntry(String a, Key k, char[] p, Certificate[] c) { no(); }

        @Override public void engineSetKeyEntry(String a, byte[] k, Certificate[] c) { no(); }

        @Override public void engineSetCertificateEntry(String a, Certificate c) { no(); }

        @Override public void engineStore(OutputStream out, char[] p) { no(); }

        static void no() { throw new UnsupportedOperationException(); }
    }

    /** A certificate that only holds its public key. */
    static class Cert extends Certificate {
        final PublicKey k;

        Cert(PublicKey k) { super("X.509"); this.k = k; }

        @Override public PublicKey getPublicKey() { return k; }

        @Override public byte[] getEncoded() { return k.getEncoded(); }

        @Override public void verify(PublicKey key) {}

        @Override public void verify(PublicKey key, String p) {}

        @Override public String toString() { return "Cert " + k.getAlgorithm(); }
    }
}
