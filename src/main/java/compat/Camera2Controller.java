/*
 * Gathers in public final fields everything a camera graph's controller works with: the coroutine
 * scope and threads, error reporting and tracking, the graph config, id, processor and stream
 * graph, surface tracking and management, the device manager, the session and output-config
 * factories, status monitoring, camera opening, timestamps and the backend. It has no methods, so
 * callers read the fields directly. It never builds any of these objects itself; every one arrives
 * through the constructor.
 */
package compat;

import coroutines.Scope;
import graph.GraphProcessor;
import graph.StreamGraphImpl;
import graph.SurfaceTracker;
import pipe.CameraGraphId;
import pipe.CameraSurfaceManager;
import pipe.ErrorReporter;
import pipe.GraphConfig;
import threading.Threads;
import threading.TimestampSource;

public class Camera2Controller {
  public final Scope scope;
  public final Threads threads;
  public final ErrorReporter errorReporter;
  public final GraphConfig graphConfig;
  public final GraphProcessor graphProcessor;
  public final SurfaceTracker surfaceTracker;
  public final VirtualCameraManager deviceManager;
  /**
   * The field is typed as the interface, so a StandardSessionFactory, HighSpeedSessionFactory,
   * OutputConfigSessionFactory or ExtensionSessionFactory can be stored here.
   */
  public final CaptureSessionFactory sessionFactory;
  public final OutputConfigFactory outputConfigFactory;
  public final CameraStatusMonitor statusMonitor;
  public final CameraSurfaceManager surfaceManager;
  public final CameraOpener opener;
  public final TimestampSource timestampSource;
  public final CameraGraphId graphId;
  public final CameraBackend backend;
  public final StreamGraphImpl streamGraph;
  public final CameraErrorTracker errorTracker;

  /**
   * Each argument is stored as given, with no null checks, so a null argument shows up only when a
   * caller uses that field.
   */
  public Camera2Controller(Scope scope, Threads threads, ErrorReporter errorReporter, GraphConfig graphConfig, GraphProcessor graphProcessor, SurfaceTracker surfaceTracker, VirtualCameraManager deviceManager, CaptureSessionFactory sessionFactory, OutputConfigFactory outputConfigFactory, CameraStatusMonitor statusMonitor, CameraSurfaceManager surfaceManager, CameraOpener opener, TimestampSource timestampSource, CameraGraphId graphId, CameraBackend backend, StreamGraphImpl streamGraph, CameraErrorTracker errorTracker) {
    this.scope = scope;
    this.threads = threads;
    this.errorReporter = errorReporter;
    this.graphConfig = graphConfig;
    this.graphProcessor = graphProcessor;
    this.surfaceTracker = surfaceTracker;
    this.deviceManager = deviceManager;
    this.sessionFactory = sessionFactory;
    this.outputConfigFactory = outputConfigFactory;
    this.statusMonitor = statusMonitor;
    this.surfaceManager = surfaceManager;
    this.opener = opener;
    this.timestampSource = timestampSource;
    this.graphId = graphId;
    this.backend = backend;
    this.streamGraph = streamGraph;
    this.errorTracker = errorTracker;
  }
}
