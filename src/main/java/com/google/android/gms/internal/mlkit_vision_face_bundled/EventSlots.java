package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * The event builder (l, m, n: the event's values), or as a registry for EventEncoders.c: l the object
 * encoders, m the value encoders, n the fallback, whose default is o.
 */
public class EventSlots {
  public static final EventFallbackEncoder o = new EventFallbackEncoder();
  public Object l;
  public Object m;
  public Object n;
}
