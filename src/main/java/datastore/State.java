/*
 * Abstract base of the store states. Each instance carries the final int version that its subclass
 * constructor supplies.
 */
package datastore;

public abstract class State {
    public final int version;

    protected State(int version) { this.version = version; }
}
