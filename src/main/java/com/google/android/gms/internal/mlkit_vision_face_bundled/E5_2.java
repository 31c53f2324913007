package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.os.Looper;

/** Main-thread checks. */
public final class E5_2 {
    private E5_2() {}

    public static void a() { t0_2.f("Not in application's main thread", b()); }

    public static boolean b() { return Looper.getMainLooper().getThread() == Thread.currentThread(); }
}
