package com.google.android.gms.internal.mlkit_vision_face_bundled;

import di.ControllerComponent;
import encoding.Message;

/** The event's source: the context's two flags. */
public class EventSource extends Message {
  public EventSource(ControllerComponent c) {
    // FLAGS comes from Message; the N provider and then the M provider fill its slots in that
    // order.
    super(FLAGS, c.androidNProvider, c.androidMProvider);
  }
}
