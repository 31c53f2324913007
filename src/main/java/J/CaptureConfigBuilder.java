package J;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Capture config builder: `build()` gives the options set so far. */
public class CaptureConfigBuilder {
    public final Map<Object, Object> options = new HashMap<>();

    /**
     * The options are copied, so later builder changes never reach a config already built. The
     * result can't be modified.
     */
    public Object build() { return Collections.unmodifiableMap(new HashMap<>(options)); }
}
