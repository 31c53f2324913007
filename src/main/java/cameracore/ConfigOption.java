package cameracore;

/** The key of an option; compared by identity. */
public class ConfigOption {
    public final String id;

    public ConfigOption(String id) { this.id = id; }
}
