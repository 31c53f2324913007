package app.tasks;

import java.util.List;

/** The quirks a session config consults, looked up by class. */
public class QuirkLookup extends cameracore.Quirks {
    public QuirkLookup(List<?> quirks) { super(quirks); }

    /**
     * Casts to Class, so any other type throws ClassCastException; null passes through to get.
     */
    public Object find(Object type) { return get((Class<?>) type); }
}
