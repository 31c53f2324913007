/*
 * Gathers the parts of one camera graph into a single object. Its config and metadata, two graph
 * processors, the stream graph and surface tracker, the camera controller, frame distributor and
 * capture queue, state monitor, id, capture loop and tracker, session lock, scope and Controller3A
 * are all injected through the constructor. Each is kept in a final field, so the set is fixed for
 * the object's life.
 */
package graph;

import compat.Camera2Controller;
import compat.GraphStateMonitor;
import coroutines.Scope;
import internal.CaptureLoop;
import internal.CaptureTracker;
import internal.FrameCaptureQueue;
import internal.FrameDistributor;
import internal.SessionLock;
import pipe.CameraGraphId;
import pipe.CameraMetadata;
import pipe.GraphConfig;

public class CameraGraphImpl {
  public final GraphConfig graphConfig;
  public final CameraMetadata metadata;
  public final GraphProcessor graphProcessor;
  /**
   * Passed in separately from graphProcessor; nothing here requires the two to be the same
   * instance.
   */
  public final GraphProcessor graphProcessor2;
  public final StreamGraphImpl streamGraph;
  public final SurfaceTracker surfaceTracker;
  public final Camera2Controller cameraController;
  public final FrameDistributor frameDistributor;
  public final FrameCaptureQueue frameCaptureQueue;
  public final GraphStateMonitor stateMonitor;
  public final CameraGraphId graphId;
  public final CaptureLoop captureLoop;
  public final CaptureTracker captureTracker;
  public final SessionLock sessionLock;
  public final Scope scope;
  public final Controller3A controller3A;

  /**
   * Stores each of the sixteen arguments as given, with no null checks, so a missing part stays
   * null.
   */
  public CameraGraphImpl(GraphConfig graphConfig, CameraMetadata metadata, GraphProcessor graphProcessor, GraphProcessor graphProcessor2, StreamGraphImpl streamGraph, SurfaceTracker surfaceTracker, Camera2Controller cameraController, FrameDistributor frameDistributor, FrameCaptureQueue frameCaptureQueue, GraphStateMonitor stateMonitor, CameraGraphId graphId, CaptureLoop captureLoop, CaptureTracker captureTracker, SessionLock sessionLock, Scope scope, Controller3A controller3A) {
    this.graphConfig = graphConfig;
    this.metadata = metadata;
    this.graphProcessor = graphProcessor;
    this.graphProcessor2 = graphProcessor2;
    this.streamGraph = streamGraph;
    this.surfaceTracker = surfaceTracker;
    this.cameraController = cameraController;
    this.frameDistributor = frameDistributor;
    this.frameCaptureQueue = frameCaptureQueue;
    this.stateMonitor = stateMonitor;
    this.graphId = graphId;
    this.captureLoop = captureLoop;
    this.captureTracker = captureTracker;
    this.sessionLock = sessionLock;
    this.scope = scope;
    this.controller3A = controller3A;
  }
}
