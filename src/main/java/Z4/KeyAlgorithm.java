package Z4;

/** Key algorithms, with their minimum SDK and key storage factory. */
public enum KeyAlgorithm {
    RSA_ECB_PKCS1Padding(1, new KeyStorageFactory("RSA_ECB_PKCS1Padding", false)),
    /**
     * AndroidKeyStore AES keys need API 23, hence that minimum. Only the AES algorithm offers a
     * biometric key storage.
     */
    AES_GCM_NoPadding(23, new KeyStorageFactory("AES_GCM_NoPadding", true));

    public final int minSdk;
    public final KeyStorageFactory keyStorageFactory;

    KeyAlgorithm(int minSdk, KeyStorageFactory keyStorageFactory) { this.minSdk = minSdk; this.keyStorageFactory = keyStorageFactory; }
}
