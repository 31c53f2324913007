/*
 * Holds one ConfigRegistry, fixed at construction.
 */
package camera;

import app.tasks.ConfigRegistry;

public class RegistryOwner {
    public final ConfigRegistry registry;

    public RegistryOwner(ConfigRegistry registry) { this.registry = registry; }
}
