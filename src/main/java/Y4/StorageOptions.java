package Y4;

/** Storage options: `skipSavingAlgorithms` keeps the chosen algorithms unsaved; `useBiometric` asks for biometric keys. */
public class StorageOptions {
    /**
     * Both flags are fixed at construction. useBiometric takes effect only where the key algorithm
     * supports biometrics.
     */
    public final boolean skipSavingAlgorithms;
    public final boolean useBiometric;

    public StorageOptions(boolean skipSavingAlgorithms, boolean useBiometric) {
        this.skipSavingAlgorithms = skipSavingAlgorithms; this.useBiometric = useBiometric;
    }
}
