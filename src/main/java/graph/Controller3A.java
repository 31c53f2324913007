/*
 * Holds the graph processor, camera metadata, State3A and Listener3A it is built with. It also has
 * a static COMPANION object with no state of its own.
 */
package graph;

import pipe.CameraMetadata;

public class Controller3A {
  public static final Object COMPANION = new Object();
  public final GraphProcessor graphProcessor;
  public final CameraMetadata metadata;
  public final State3A state3A;
  public final Listener3A listener3A;

  public Controller3A(GraphProcessor graphProcessor, CameraMetadata metadata, State3A state3A, Listener3A listener3A) {
    this.graphProcessor = graphProcessor;
    this.metadata = metadata;
    this.state3A = state3A;
    this.listener3A = listener3A;
  }
}
