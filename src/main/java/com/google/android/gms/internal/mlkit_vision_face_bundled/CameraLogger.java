/*
 * Wraps android.util.Log and cuts each tag to at most 23 characters before use. Debug messages are
 * filtered through Log.isLoggable, while warnings and errors are written without that check.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.util.Log;

/** The app's logger: debug, warning and error through android.util.Log. */
public final class CameraLogger {
    private CameraLogger() {}

    public static void debug(String tag, String msg) {
        // Checks the truncated tag, the same one Log.d receives, so the check and the write refer
        // to the same tag setting.
        if (isLoggable(Log.DEBUG, tag)) Log.d(truncateTag(tag), msg);
    }

    public static void warn(String tag, String msg) { Log.w(truncateTag(tag), msg); }

    public static void warn(String tag, String msg, Throwable t) { Log.w(truncateTag(tag), msg, t); }

    public static void error(String tag, String msg) { Log.e(truncateTag(tag), msg); }

    public static void error(String tag, String msg, Throwable t) { Log.e(truncateTag(tag), msg, t); }

    /** Whether errors are logged. */
    public static boolean isErrorLoggable() { return isLoggable(Log.ERROR, "CameraX"); }

    /**
     * Log.isLoggable takes the tag first and the level second, the reverse of this method's
     * parameter order.
     */
    public static boolean isLoggable(int level, String tag) { return Log.isLoggable(truncateTag(tag), level); }

    /** Log tags are at most 23 characters. */
    public static String truncateTag(String tag) { return tag.length() > 23 ? tag.substring(0, 23) : tag; }
}
