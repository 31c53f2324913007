package cameracore;

import java.util.ArrayList;
import java.util.List;

/** A set of quirk instances, looked up by class. */
public class Quirks {
    public final List<Object> quirks;

    public Quirks(List<?> quirks) { this.quirks = new ArrayList<>(quirks); }

    public <T> T get(Class<T> type) {
        // The first quirk that is an instance of the type wins, subclasses included; null when
        // none matches.
        for (Object q : quirks) if (type.isInstance(q)) return type.cast(q);
        return null;
    }

    public boolean contains(Class<?> type) { return get(type) != null; }
}
