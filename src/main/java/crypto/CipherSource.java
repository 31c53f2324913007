/*
 * Declares one lookup of a cipher by algorithm name, which throws the standard JCA lookup
 * exceptions.
 */
package crypto;

import java.security.NoSuchAlgorithmException;
import javax.crypto.NoSuchPaddingException;

public interface CipherSource {
    Object getCipherWithFallback(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
