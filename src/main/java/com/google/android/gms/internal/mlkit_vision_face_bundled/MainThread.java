package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.os.Looper;

/** Main-thread checks. */
public final class MainThread {
    private MainThread() {}

    public static void a() { StateChecks.f("Not in application's main thread", b()); }

    public static boolean b() { return Looper.getMainLooper().getThread() == Thread.currentThread(); }
}
