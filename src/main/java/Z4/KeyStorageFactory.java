package Z4;

import android.content.Context;

/** Builds the key storage of a key algorithm; `b`: the algorithm has a biometric storage. */
public class KeyStorageFactory {
    public final String a;
    public final boolean b;

    public KeyStorageFactory(String a, boolean b) { this.a = a; this.b = b; }

    public KeyStorage d(Context context, Y4.StorageOptions options) {
        return b && options.g ? new BiometricKeyStorage(context) : new KeyStorage(context, a);
    }
}
