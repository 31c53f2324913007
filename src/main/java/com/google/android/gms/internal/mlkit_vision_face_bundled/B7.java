package com.google.android.gms.internal.mlkit_vision_face_bundled;

import encoding.Message;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/** Registers the p5_2 event's encoder; e() builds the encoder table once. */
public final class B7 {
  public static final B7 n = new B7();
  static final ConcurrentHashMap<Class<?>, Object> encoders = new ConcurrentHashMap<>();

  public static void e() {
    encoders.putIfAbsent(p5_2.class, Message.ENCODER);
  }

  public void c(A_2 registry) {
    ((HashMap<Object, Object>) registry.l).putAll(encoders);
  }
}
