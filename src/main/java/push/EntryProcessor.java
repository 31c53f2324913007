package push;

import capture.CaptureState;
import java.util.Map;

/** Copies map entries into a capture state. */
public class EntryProcessor {
    /**
     * Raw entry, put unchecked; a later entry with the same key replaces the earlier value.
     */
    public void process(CaptureState state, Map.Entry entry) { state.values.put(entry.getKey(), entry.getValue()); }
}
