package F;

/** Graph config: `a` the quirk class to look up, `i` passed on to the session config. */
public class CameraGraphConfig {
    public final Object a;
    public final Object i;

    public CameraGraphConfig(Object a, Object i) { this.a = a; this.i = i; }
}
