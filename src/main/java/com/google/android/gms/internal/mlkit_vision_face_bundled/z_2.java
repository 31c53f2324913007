package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.io.OutputStream;
import java.util.Map;

public class z_2 extends logging.ProtoStreamEncoder {
  public z_2(OutputStream out, Map objectEncoders, Map valueEncoders, x_2 fallback) {
    super(out, objectEncoders, valueEncoders, fallback);
  }
}
