package compat;

import android.media.MediaFormat;
import app.camera.pipeline.PipelineComponent;
import muxing.FrameMuxer;

/** A muxer step on the FrameMuxer held by the component; op 5 adds a track and gives its index. */
public class MuxerOperation {
  final int op;
  final PipelineComponent component;
  final Object argument;

  public MuxerOperation(int op, PipelineComponent component, Object argument) {
    this.op = op;
    this.component = component;
    this.argument = argument;
  }

  public Object run() {
    // The component's owner must be a FrameMuxer, or the cast throws ClassCastException.
    FrameMuxer muxer = (FrameMuxer) component.owner;
    switch (op) {
      case 5:
        return muxer.addTrack((MediaFormat) argument);
      default:
        // Any op but 5 is an error, and the throw carries the op.
        throw new AssertionError(op);
    }
  }
}
