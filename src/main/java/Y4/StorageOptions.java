package Y4;

/** Storage options: `f` keeps the chosen algorithms unsaved; `g` asks for biometric keys. */
public class StorageOptions {
    public final boolean f;
    public final boolean g;

    public StorageOptions(boolean f, boolean g) { this.f = f; this.g = g; }
}
