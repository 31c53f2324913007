/*
 * Wraps the StateSource that owns it, exposed through owner().
 */
package camera;

public class LifecycleHandle {
    private final StateSource owner;

    public LifecycleHandle(StateSource owner) { this.owner = owner; }

    public StateSource owner() { return owner; }
}
