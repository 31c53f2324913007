/*
 * Contract for reversible byte-array encryption; either method may throw any exception.
 */
package Z4;

/** A storage cipher. */
public interface StorageCipher {
    byte[] encrypt(byte[] data) throws Exception;

    byte[] decrypt(byte[] data) throws Exception;
}
