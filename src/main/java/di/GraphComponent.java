package di;

import app.camera.pipeline.PipelineComponent;
import holders.TaggedPair;
import inject.Provider;
import inject.SingletonProvider;
import lazy.LazyProvider;
import pipe.CameraGraphId;
import pipe.GraphConfig;

/** One camera graph's object graph: each provider builds through the default PipelineComponent type, once per graph. */
public class GraphComponent {
  /** first the graph config, second the graph id. */
  public final TaggedPair pair;
  /**
   * The shared pipe component. Each PipelineComponent made below gets it, along with this graph
   * component.
   */
  final PipeComponent pipe;
  public final Provider metadataProvider, backendProvider, graphProcessorProvider, listener3AProvider, listenersProvider,
      frameDistributorProvider, streamGraphProvider, surfaceTrackerProvider, frameCaptureQueueProvider,
      clockOffsetsProvider, captureLoopProvider, sessionLockProvider, scopeProvider, captureTrackerProvider,
      controller3AProvider, state3AProvider, graphProvider;
  /** Lazy, as the stream graph and surface tracker take it while the controller needs them. */
  public final LazyProvider cameraController;

  public GraphComponent(PipeComponent pipe, GraphConfig graphConfig, CameraGraphId graphId) {
    this.pipe = pipe;
    pair = new TaggedPair(0, graphConfig, graphId);
    // The index picks what PipelineComponent builds. Each provider gets its own index, and 0 goes
    // to graphProvider.
    metadataProvider = of(1);
    backendProvider = of(2);
    graphProcessorProvider = of(3);
    listener3AProvider = of(4);
    listenersProvider = of(5);
    frameDistributorProvider = of(6);
    streamGraphProvider = of(7);
    // Built through the same path as the others, and held in a LazyProvider field.
    cameraController = of(8);
    surfaceTrackerProvider = of(9);
    frameCaptureQueueProvider = of(10);
    clockOffsetsProvider = of(11);
    captureLoopProvider = of(12);
    sessionLockProvider = of(13);
    scopeProvider = of(14);
    captureTrackerProvider = of(15);
    controller3AProvider = of(16);
    state3AProvider = of(17);
    // Assigned last, after every other provider field is set.
    graphProvider = of(0);
  }

  private SingletonProvider of(int index) {
    // Every provider shares the pipe and this graph component, so they build from the same graph
    // config and id.
    return SingletonProvider.of(new PipelineComponent(index, 2, pipe, this));
  }
}
