package com.google.android.gms.internal.mlkit_vision_face_bundled;

import encoding.Message;

/** The event built from the builder; EventEncoders.configure registers Message.ENCODER for it. */
public class Event extends Message {
  public Event(EventSlots b) {
    // Field names l, m and n pair in order with first, second and third.
    super(new String[] {"l", "m", "n"}, b.first, b.second, b.third);
  }
}
