package Z4;

/** A storage cipher. */
public interface f_2 {
    byte[] encrypt(byte[] data) throws Exception;

    byte[] decrypt(byte[] data) throws Exception;
}
