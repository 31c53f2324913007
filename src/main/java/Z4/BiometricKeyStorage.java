package Z4;

import android.content.Context;

/** The key storage of the biometric cipher. */
public class BiometricKeyStorage extends KeyStorage {
    /**
     * A separate alias keeps the biometric key apart from the plain AES GCM key.
     */
    public BiometricKeyStorage(Context context) { super(context, "AES_GCM_NoPadding_BIOMETRIC"); }
}
