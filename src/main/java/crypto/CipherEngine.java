package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/** Makes ciphers; a null provider means the platform's default choice. */
public class CipherEngine {
    public Object getInstance(String algorithm, Provider provider)
            throws NoSuchAlgorithmException, NoSuchPaddingException {
        // A name that is unknown, or that the provider lacks, throws NoSuchAlgorithmException or
        // NoSuchPaddingException.
        return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
    }
}
