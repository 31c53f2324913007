/*
 * Keeps a shared, thread-safe table from class to encoder and copies it into a registry's first
 * slot on configure.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import encoding.Message;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/** Registers the Event event's encoder; ensureInitialized() builds the encoder table once. */
public final class EventEncoders {
  public static final EventEncoders INSTANCE = new EventEncoders();
  static final ConcurrentHashMap<Class<?>, Object> encoders = new ConcurrentHashMap<>();

  public static void ensureInitialized() {
    // putIfAbsent makes repeated calls harmless; until this runs, configure copies no encoder for
    // Event.
    encoders.putIfAbsent(Event.class, Message.ENCODER);
  }

  /**
   * The registry's first slot must hold a HashMap, or the cast throws ClassCastException.
   */
  public void configure(EventSlots registry) {
    ((HashMap<Object, Object>) registry.first).putAll(encoders);
  }
}
