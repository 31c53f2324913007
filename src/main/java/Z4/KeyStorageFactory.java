package Z4;

import android.content.Context;

/** Builds the key storage of a key algorithm, and whether the algorithm has a biometric storage. */
public class KeyStorageFactory {
    public final String alias;
    public final boolean supportsBiometric;

    public KeyStorageFactory(String alias, boolean supportsBiometric) { this.alias = alias; this.supportsBiometric = supportsBiometric; }

    /**
     * The biometric storage, with its own alias, is used only when the algorithm supports it and
     * the options ask for it. Otherwise the factory's alias is used.
     */
    public KeyStorage create(Context context, Y4.StorageOptions options) {
        return supportsBiometric && options.useBiometric ? new BiometricKeyStorage(context) : new KeyStorage(context, alias);
    }
}
