/*
 * Holds a single backend name string that is set once at construction.
 */
package transport;

public class TransportTarget {
    public final String backendName;

    public TransportTarget(String backendName) { this.backendName = backendName; }
}
