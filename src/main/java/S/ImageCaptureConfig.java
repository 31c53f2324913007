package S;

import java.util.Map;

/** A capture config: options `a`, output format `b`. */
public class ImageCaptureConfig {
    /** Option keys: R, the buffer format; T, one construction doesn't support. */
    public static final Object R = new Object();
    public static final Object T = new Object();
    public final Map<Object, Object> a;
    public final int b;

    public ImageCaptureConfig(Map<Object, Object> a, int b) { this.a = a; this.b = b; }

    public Object c(Object option, Object defaultValue) { return a.containsKey(option) ? a.get(option) : defaultValue; }

    public int s() { return b; }
}
