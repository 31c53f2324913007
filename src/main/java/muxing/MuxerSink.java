package muxing;

import android.media.MediaFormat;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/** The external muxer's output: its tracks, metadata and sample bytes. */
public class MuxerSink {
  public final ArrayList<MediaFormat> tracks = new ArrayList<>();
  public final ArrayList<Object> metadata = new ArrayList<>();
  /**
   * All samples land in one stream, and no track boundaries are kept.
   */
  public final ByteArrayOutputStream samples = new ByteArrayOutputStream();

  public void add(Object entry) {
    metadata.add(entry);
  }
}
