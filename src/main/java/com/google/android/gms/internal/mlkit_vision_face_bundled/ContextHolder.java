package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;

/** The application context, set by the messaging receiver on its first broadcast. */
public final class ContextHolder {
    /**
     * Null until it is set; readers must handle that case.
     */
    public static Context applicationContext;

    private ContextHolder() {}
}
