package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * The event builder (first, second, third: the event's values), or as a registry for EventEncoders.configure:
 * first the object encoders, second the value encoders, third the fallback, whose default is DEFAULT_FALLBACK.
 */
public class EventSlots {
  /**
   * One shared instance, created when the class loads.
   */
  public static final EventFallbackEncoder DEFAULT_FALLBACK = new EventFallbackEncoder();
  public Object first;
  public Object second;
  public Object third;
}
