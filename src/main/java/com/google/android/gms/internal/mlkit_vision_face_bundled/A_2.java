package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * The event builder (l, m, n: the event's values), or as a registry for B7.c: l the object
 * encoders, m the value encoders, n the fallback, whose default is o.
 */
public class A_2 {
  public static final x_2 o = new x_2();
  public Object l;
  public Object m;
  public Object n;
}
