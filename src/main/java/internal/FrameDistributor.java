/*
 * A FrameListener that carries the stream graph, a frame capture queue and a realtime flag; it
 * only stores them and adds no methods.
 */
package internal;

import graph.StreamGraphImpl;
import pipe.FrameListener;

public class FrameDistributor implements FrameListener {
  public final StreamGraphImpl streamGraph;
  public final FrameCaptureQueue frameCaptureQueue;
  public final boolean realtime;

  public FrameDistributor(StreamGraphImpl streamGraph, FrameCaptureQueue frameCaptureQueue, boolean realtime) {
    this.streamGraph = streamGraph;
    this.frameCaptureQueue = frameCaptureQueue;
    this.realtime = realtime;
  }
}
