package pipeline;

import adapters.SourceWrapper;
import attach.AttachCallback;
import listeners.AttachListener;
import java.util.LinkedHashMap;

/** The attached sources, each with its listener or callback. */
public class SourceDispatcher {
    /**
     * Keeps attach order. Attaching a source already present by its equals and hashCode replaces
     * its listener or callback but keeps its first position.
     */
    public final LinkedHashMap<SourceWrapper, Object> attached = new LinkedHashMap<>();

    public void attach(SourceWrapper source, AttachListener listener) { attached.put(source, listener); }

    public void attachWithCallback(SourceWrapper source, AttachCallback callback) { attached.put(source, callback); }
}
