package Z4;

/** Storage algorithms: `m` the minimum SDK, `l` the javax.crypto transformation (null: none). */
public enum StorageAlgorithm {
    AES_CBC_PKCS7Padding(1, "AES/CBC/PKCS5Padding"),
    AES_GCM_NoPadding(23, "AES/GCM/NoPadding");

    public final int m;
    public final Object l;

    StorageAlgorithm(int m, Object l) { this.m = m; this.l = l; }
}
