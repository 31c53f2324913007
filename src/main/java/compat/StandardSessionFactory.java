/*
 * A CaptureSessionFactory that stores threads, the stream graph, the graph config and an integer
 * flags value. All four are set once in the constructor and exposed as they are.
 */
package compat;

import graph.StreamGraphImpl;
import pipe.GraphConfig;
import threading.Threads;

public class StandardSessionFactory implements CaptureSessionFactory {
  public final Threads threads;
  public final StreamGraphImpl streamGraph;
  public final GraphConfig graphConfig;
  public final int flags;

  public StandardSessionFactory(Threads threads, StreamGraphImpl streamGraph, GraphConfig graphConfig, int flags) {
    this.threads = threads;
    this.streamGraph = streamGraph;
    this.graphConfig = graphConfig;
    this.flags = flags;
  }
}
