/*
 * Config entries keyed by ConfigKey, with a separate lock object callers can synchronize on.
 */
package app.tasks;

import capture.ConfigKey;
import java.util.HashMap;

public class ConfigRegistry {
    public final Object lock = new Object();
    public final HashMap<ConfigKey, Object> entries = new HashMap<>();
}
