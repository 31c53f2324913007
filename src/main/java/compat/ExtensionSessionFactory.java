/*
 * A CaptureSessionFactory that stores threads, the graph config, the stream graph, the extension
 * support object and an error reporter. It adds no behaviour of its own, so whatever uses it reads
 * these public fields directly. All five are fixed in the constructor.
 */
package compat;

import graph.StreamGraphImpl;
import pipe.ErrorReporter;
import pipe.GraphConfig;
import threading.Threads;

public class ExtensionSessionFactory implements CaptureSessionFactory {
  public final Threads threads;
  public final GraphConfig graphConfig;
  public final StreamGraphImpl streamGraph;
  public final CameraExtensionSupport extensionSupport;
  public final ErrorReporter errorReporter;

  public ExtensionSessionFactory(Threads threads, GraphConfig graphConfig, StreamGraphImpl streamGraph, CameraExtensionSupport extensionSupport, ErrorReporter errorReporter) {
    this.threads = threads;
    this.graphConfig = graphConfig;
    this.streamGraph = streamGraph;
    this.extensionSupport = extensionSupport;
    this.errorReporter = errorReporter;
  }
}
