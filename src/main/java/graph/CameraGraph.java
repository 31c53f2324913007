/*
 * Records a stop request in a volatile flag that other threads can read.
 */
package graph;

public class CameraGraph {
    public volatile boolean stopped;

    public void stop() { stopped = true; }
}
