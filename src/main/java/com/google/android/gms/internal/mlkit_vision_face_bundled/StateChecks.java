/*
 * Throws an IllegalStateException carrying the given message whenever the condition is false, and
 * otherwise just returns.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

/** State checks. */
public final class StateChecks {
    private StateChecks() {}

    public static void checkState(String message, boolean condition) {
        if (!condition) throw new IllegalStateException(message);
    }
}
