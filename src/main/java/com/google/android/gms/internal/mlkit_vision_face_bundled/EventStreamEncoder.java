/*
 * Passes an output stream, the object and value encoder maps and an EventFallbackEncoder straight
 * to ProtoStreamEncoder's constructor, adding nothing else.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.io.OutputStream;
import java.util.Map;

public class EventStreamEncoder extends logging.ProtoStreamEncoder {
  public EventStreamEncoder(OutputStream out, Map objectEncoders, Map valueEncoders, EventFallbackEncoder fallback) {
    super(out, objectEncoders, valueEncoders, fallback);
  }
}
