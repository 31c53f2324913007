/*
 * Stores threads, the graph config, the stream graph, a camera opener and an error reporter. It
 * does not implement CaptureSessionFactory, and Camera2Controller keeps it in a field separate
 * from its session factory.
 */
package compat;

import graph.StreamGraphImpl;
import pipe.ErrorReporter;
import pipe.GraphConfig;
import threading.Threads;

public class OutputConfigFactory {
  public final Threads threads;
  public final GraphConfig graphConfig;
  public final StreamGraphImpl streamGraph;
  public final CameraOpener opener;
  public final ErrorReporter errorReporter;

  public OutputConfigFactory(Threads threads, GraphConfig graphConfig, StreamGraphImpl streamGraph, CameraOpener opener, ErrorReporter errorReporter) {
    this.threads = threads;
    this.graphConfig = graphConfig;
    this.streamGraph = streamGraph;
    this.opener = opener;
    this.errorReporter = errorReporter;
  }
}
