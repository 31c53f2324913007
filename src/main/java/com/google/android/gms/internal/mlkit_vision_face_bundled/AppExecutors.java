package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Executors: c, background work; d, the main thread. */
public class AppExecutors {
    private static final Executor C = Executors.newCachedThreadPool();

    public static Executor c() { return C; }

    public static Executor d() { return r -> new Handler(Looper.getMainLooper()).post(r); }
}
