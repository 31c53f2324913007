package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class G6 {
  /** A provided value must not be null. */
  public static void a(Object value) {
    if (value == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
  }
}
