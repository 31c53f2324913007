/*
 * Holds what a graph processor is built from: threads, graph id and config, a Listener3A, a list
 * of further listeners and a camera opener. Each is stored as given, without checks.
 */
package graph;

import compat.CameraOpener;
import java.util.List;
import pipe.CameraGraphId;
import pipe.GraphConfig;
import threading.Threads;

public class GraphProcessor {
  public final Threads threads;
  public final CameraGraphId graphId;
  public final GraphConfig graphConfig;
  public final Listener3A listener3A;
  /**
   * A raw List, so the element type is not checked at compile time.
   */
  public final List listeners;
  public final CameraOpener opener;

  public GraphProcessor(Threads threads, CameraGraphId graphId, GraphConfig graphConfig, Listener3A listener3A, List listeners, CameraOpener opener) {
    this.threads = threads;
    this.graphId = graphId;
    this.graphConfig = graphConfig;
    this.listener3A = listener3A;
    this.listeners = listeners;
    this.opener = opener;
  }
}
