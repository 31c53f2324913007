/*
 * Holds the current camera graph in an atomic reference, so threads can replace and read it
 * atomically.
 */
package session;

import graph.CameraGraph;
import java.util.concurrent.atomic.AtomicReference;

public class GraphConfig {
    public final AtomicReference<CameraGraph> current;

    public GraphConfig(CameraGraph graph) { current = new AtomicReference<>(graph); }
}
