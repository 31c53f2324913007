/*
 * A CaptureSessionFactory holding threads, the graph config and the stream graph. These are the
 * same three values StandardSessionFactory holds, without its flags.
 */
package compat;

import graph.StreamGraphImpl;
import pipe.GraphConfig;
import threading.Threads;

public class OutputConfigSessionFactory implements CaptureSessionFactory {
  public final Threads threads;
  public final GraphConfig graphConfig;
  public final StreamGraphImpl streamGraph;

  public OutputConfigSessionFactory(Threads threads, GraphConfig graphConfig, StreamGraphImpl streamGraph) {
    this.threads = threads;
    this.graphConfig = graphConfig;
    this.streamGraph = streamGraph;
  }
}
