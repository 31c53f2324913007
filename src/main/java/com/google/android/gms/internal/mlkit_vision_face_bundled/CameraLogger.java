package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.util.Log;

/** The app's logger: debug (a, d), warning (k, l), error (b, c) through android.util.Log. */
public final class CameraLogger {
    private CameraLogger() {}

    public static void a(String tag, String msg) { d(tag, msg); }

    public static void d(String tag, String msg) {
        if (h(Log.DEBUG, tag)) Log.d(j(tag), msg);
    }

    public static void k(String tag, String msg) { Log.w(j(tag), msg); }

    public static void l(String tag, String msg, Throwable t) { Log.w(j(tag), msg, t); }

    public static void b(String tag, String msg) { Log.e(j(tag), msg); }

    public static void c(String tag, String msg, Throwable t) { Log.e(j(tag), msg, t); }

    /** Whether errors are logged. */
    public static boolean f() { return h(Log.ERROR, "CameraX"); }

    public static boolean h(int level, String tag) { return Log.isLoggable(j(tag), level); }

    /** Log tags are at most 23 characters. */
    public static String j(String tag) { return tag.length() > 23 ? tag.substring(0, 23) : tag; }
}
