package com.google.android.gms.internal.mlkit_vision_face_bundled;

import kotlin.ResultKt;

/** Wraps a throwable as a failed kotlin.Result value. */
public final class s4_2 {
    private s4_2() {}

    public static Object a(Throwable t) { return ResultKt.createFailure(t); }
}
