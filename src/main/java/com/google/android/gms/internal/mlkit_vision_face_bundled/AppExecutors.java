/*
 * Gives a shared cached thread pool for background work, and a main-thread executor that posts
 * each task to a new Handler on the main Looper.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Executors for background work and for the main thread. */
public class AppExecutors {
    private static final Executor BACKGROUND = Executors.newCachedThreadPool();

    public static Executor background() { return BACKGROUND; }

    public static Executor mainThread() { return r -> new Handler(Looper.getMainLooper()).post(r); }
}
