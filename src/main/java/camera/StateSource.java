/*
 * Owns one Registry, created with it and returned by registry().
 */
package camera;

public class StateSource {
    private final Registry registry = new Registry();

    public Registry registry() { return registry; }
}
