/*
 * Tells whether the calling thread is the main Looper's thread; check passes that result to
 * StateChecks.checkState with the message "Not in application's main thread".
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.os.Looper;

/** Main-thread checks. */
public final class MainThread {
    private MainThread() {}

    public static void check() { StateChecks.checkState("Not in application's main thread", isCurrent()); }

    public static boolean isCurrent() { return Looper.getMainLooper().getThread() == Thread.currentThread(); }
}
