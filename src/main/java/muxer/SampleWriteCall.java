package muxer;

import android.media.MediaCodec;
import app.camera.pipeline.PipelineComponent;
import java.nio.ByteBuffer;
import muxing.FrameMuxer;

/** Writes one sample to the FrameMuxer held by the component. */
public class SampleWriteCall {
  final PipelineComponent component;
  final int trackIndex;
  final ByteBuffer buffer;
  final MediaCodec.BufferInfo info;

  public SampleWriteCall(PipelineComponent component, int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) {
    this.component = component;
    this.trackIndex = trackIndex;
    this.buffer = buffer;
    this.info = info;
  }

  public void run() {
    // component.owner is read when run is called, not at construction, and must be a FrameMuxer or
    // the cast throws.
    FrameMuxer muxer = (FrameMuxer) component.owner;
    // FrameMuxer requires that it has started, is not closed and has a valid track. It copies
    // info.size bytes from info.offset without moving the buffer's position.
    muxer.writeSampleData(trackIndex, buffer, info);
  }
}
