package app.dispatch;

import java.util.HashMap;

/** State the plugin keeps across calls. */
public final class PluginState {
    /**
     * Shared by every caller in the process, and HashMap does no locking of its own.
     */
    public static final HashMap<String, Object> instances = new HashMap<>();
}
