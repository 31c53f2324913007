package com.google.android.gms.internal.mlkit_vision_face_bundled;

import contexts.ExecutionContext;

public final class M4_2 {
  /** Combines two contexts; the right one wins for the same key. */
  public static ExecutionContext c(ExecutionContext a, ExecutionContext b) {
    return a.plus(b);
  }
}
