/*
 * Implements StreamGraph with camera metadata, graph config, a stream id generator and a lazy
 * camera controller provider. It also holds its own SurfaceMap, created new for each instance.
 */
package graph;

import lazy.LazyProvider;
import pipe.CameraMetadata;
import pipe.GraphConfig;
import pipe.StreamGraph;
import streams.StreamIdGenerator;
import surfaces.SurfaceMap;

public class StreamGraphImpl implements StreamGraph {
  public static final Object COMPANION = new Object();
  public final SurfaceMap surfaceMap = new SurfaceMap();
  public final CameraMetadata metadata;
  public final GraphConfig graphConfig;
  public final StreamIdGenerator idGenerator;
  /**
   * Held as a LazyProvider, so the controller is reached through the provider's get rather than
   * held directly.
   */
  public final LazyProvider cameraController;

  public StreamGraphImpl(CameraMetadata metadata, GraphConfig graphConfig, StreamIdGenerator idGenerator, LazyProvider cameraController) {
    this.metadata = metadata;
    this.graphConfig = graphConfig;
    this.idGenerator = idGenerator;
    this.cameraController = cameraController;
  }
}
