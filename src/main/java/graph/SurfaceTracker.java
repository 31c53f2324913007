/*
 * Holds the stream graph, a lazy camera controller provider, the camera surface manager and a
 * SurfaceMap. The map is passed in, so it may be the same one the stream graph owns.
 */
package graph;

import lazy.LazyProvider;
import pipe.CameraSurfaceManager;
import surfaces.SurfaceMap;

public class SurfaceTracker {
  public final StreamGraphImpl streamGraph;
  public final LazyProvider cameraController;
  public final CameraSurfaceManager surfaceManager;
  public final SurfaceMap surfaceMap;

  public SurfaceTracker(StreamGraphImpl streamGraph, LazyProvider cameraController, CameraSurfaceManager surfaceManager, SurfaceMap surfaceMap) {
    this.streamGraph = streamGraph;
    this.cameraController = cameraController;
    this.surfaceManager = surfaceManager;
    this.surfaceMap = surfaceMap;
  }
}
