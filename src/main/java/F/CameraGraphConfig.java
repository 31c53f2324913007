package F;

/** Graph config: `quirkType` the quirk class to look up, `i` passed on to the session config. */
public class CameraGraphConfig {
    public final Object quirkType;
    public final Object i;

    public CameraGraphConfig(Object quirkType, Object i) { this.quirkType = quirkType; this.i = i; }
}
