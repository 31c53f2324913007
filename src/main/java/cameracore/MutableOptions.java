/*
 * Stores option values in a HashMap keyed by ConfigOption instances, which match by identity;
 * retrieve returns the fallback only for absent keys, so a stored null comes back as null.
 */
package cameracore;

import java.util.HashMap;

public class MutableOptions {
    public final HashMap<ConfigOption, Object> values = new HashMap<>();

    public static MutableOptions create() { return new MutableOptions(); }

    public Object retrieve(ConfigOption option, Object fallback) {
        return values.containsKey(option) ? values.get(option) : fallback;
    }

    public void insert(ConfigOption option, Object value) { values.put(option, value); }
}
