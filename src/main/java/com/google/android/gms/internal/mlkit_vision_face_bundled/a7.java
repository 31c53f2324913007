package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a7 {
  public static Drawable b(Context context, int resId) {
    return context.getDrawable(resId);
  }
}
