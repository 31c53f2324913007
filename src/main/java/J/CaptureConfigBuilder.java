package J;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Capture config builder; `f()` gives the options set so far. */
public class CaptureConfigBuilder {
    public final Map<Object, Object> a = new HashMap<>();

    public Object f() { return Collections.unmodifiableMap(new HashMap<>(a)); }
}
