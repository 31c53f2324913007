/*
 * Names a configuration key by a string id fixed at construction.
 */
package capture;

public class ConfigKey {
    public final String id;

    public ConfigKey(String id) { this.id = id; }
}
