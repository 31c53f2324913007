package com.google.android.gms.internal.mlkit_vision_face_bundled;

import di.ControllerComponent;
import encoding.Message;

/** The event's source: the context's two flags. */
public class Z6 extends Message {
  public Z6(ControllerComponent c) {
    super(FLAGS, c.androidNProvider, c.androidMProvider);
  }
}
