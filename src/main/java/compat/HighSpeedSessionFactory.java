/*
 * A CaptureSessionFactory holding only the stream graph and threads. Unlike the other session
 * factories, it takes no graph config.
 */
package compat;

import graph.StreamGraphImpl;
import threading.Threads;

public class HighSpeedSessionFactory implements CaptureSessionFactory {
  public final StreamGraphImpl streamGraph;
  public final Threads threads;

  public HighSpeedSessionFactory(StreamGraphImpl streamGraph, Threads threads) {
    this.streamGraph = streamGraph;
    this.threads = threads;
  }
}
