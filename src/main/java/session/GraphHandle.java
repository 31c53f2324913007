/*
 * Pairs a graph config with a lock object and a closed flag.
 */
package session;

public class GraphHandle {
    public final Object lock = new Object();
    public final GraphConfig config;
    public boolean closed;

    public GraphHandle(GraphConfig config) { this.config = config; }
}
