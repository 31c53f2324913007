package d0;

public class DualOutConfig {
    public final OutConfig a;
    public final OutConfig b;

    public DualOutConfig(OutConfig a, OutConfig b) { this.a = a; this.b = b; }
}
