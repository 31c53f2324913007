package d0;

import java.util.ArrayList;
import java.util.List;

/** The surface processor and the outputs sent to it. */
public class SurfaceProcessor {
    /**
     * An ArrayList with no locking of its own.
     */
    public final List<Object> outputs = new ArrayList<>();
}
