/*
 * A static name-to-instance map ties construction, lookup by name and removal together.
 */
package apps;

import java.util.concurrent.ConcurrentHashMap;

/** A named app instance, registered on creation. */
public class AppInstance {
    static final ConcurrentHashMap<String, AppInstance> all = new ConcurrentHashMap<>();
    public final String name;

    public AppInstance(String name) {
        this.name = name;
        // A later instance with the same name overwrites this entry.
        all.put(name, this);
    }

    public static AppInstance named(String name) {
        AppInstance app = all.get(name);
        if (app == null) throw new IllegalStateException("No app named " + name);
        return app;
    }

    public void remove() {
        // Removes only if the name still maps to this instance; otherwise throws.
        if (!all.remove(name, this)) throw new IllegalStateException("App " + name + " was already removed");
    }
}
