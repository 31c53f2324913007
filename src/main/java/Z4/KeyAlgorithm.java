package Z4;

/** Key algorithms: `m` the minimum SDK, `l` the key storage factory. */
public enum KeyAlgorithm {
    RSA_ECB_PKCS1Padding(1, new KeyStorageFactory("RSA_ECB_PKCS1Padding", false)),
    AES_GCM_NoPadding(23, new KeyStorageFactory("AES_GCM_NoPadding", true));

    public final int m;
    public final KeyStorageFactory l;

    KeyAlgorithm(int m, KeyStorageFactory l) { this.m = m; this.l = l; }
}
