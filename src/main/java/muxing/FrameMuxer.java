package muxing;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.media.MediaCodec;
import android.media.MediaFormat;
import java.nio.ByteBuffer;
import logging.Conditions;

/**
 * The external muxer, writing to its sink: tracks before start, samples after, until close. It also
 * serves as the image view's tint info (tintList, tintMode).
 */
public class FrameMuxer {
  public boolean started;
  public boolean closed;
  public MuxerSink sink;
  public ColorStateList tintList;
  public PorterDuff.Mode tintMode;

  public FrameMuxer(MuxerSink sink) {
    this.sink = sink;
  }

  public int addTrack(MediaFormat format) {
    // Tracks can be added only before start. The returned index counts from 0.
    Conditions.checkState(!started);
    sink.tracks.add(format);
    return sink.tracks.size() - 1;
  }

  public void writeSampleData(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
    // Allowed only while started and open, for an index addTrack returned.
    Conditions.checkState(started && !closed && track >= 0 && track < sink.tracks.size());
    byte[] bytes = new byte[info.size];
    // The duplicate leaves the caller's buffer position untouched. info.size bytes are read from
    // info.offset.
    ByteBuffer b = buffer.duplicate();
    b.position(info.offset);
    b.get(bytes);
    sink.samples.write(bytes, 0, bytes.length);
  }

  public void close() {
    closed = true;
  }
}
