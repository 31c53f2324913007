package Z4;

/** Storage algorithms, with their minimum SDK and javax.crypto transformation (null: none). */
public enum StorageAlgorithm {
    /**
     * javax.crypto names PKCS#7 padding of AES blocks PKCS5Padding, hence the differing names.
     */
    AES_CBC_PKCS7Padding(1, "AES/CBC/PKCS5Padding"),
    AES_GCM_NoPadding(23, "AES/GCM/NoPadding");

    public final int minSdk;
    public final String transformation;

    StorageAlgorithm(int minSdk, String transformation) { this.minSdk = minSdk; this.transformation = transformation; }
}
