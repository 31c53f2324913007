package Y4;

/** Storage options: `f` keeps the chosen algorithms unsaved; `g` asks for biometric keys. */
public class f_2 {
    public final boolean f;
    public final boolean g;

    public f_2(boolean f, boolean g) { this.f = f; this.g = g; }
}
