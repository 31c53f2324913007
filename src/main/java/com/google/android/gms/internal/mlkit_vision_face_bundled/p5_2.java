package com.google.android.gms.internal.mlkit_vision_face_bundled;

import encoding.Message;

/** The event built from the builder; B7.c registers Message.ENCODER for it. */
public class p5_2 extends Message {
  public p5_2(A_2 b) {
    super(new String[] {"l", "m", "n"}, b.l, b.m, b.n);
  }
}
