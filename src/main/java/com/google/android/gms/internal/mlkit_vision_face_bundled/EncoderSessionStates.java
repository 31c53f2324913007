/*
 * Maps encoder session state codes 1 to 5 to their names, and any other code, including 0, to the
 * string "null".
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

/** Names of encoder session states. */
public final class EncoderSessionStates {
    private EncoderSessionStates() {}

    public static String name(int code) {
        switch (code) {
            case 1: return "NOT_INITIALIZED";
            case 2: return "INITIALIZING";
            case 3: return "PENDING_RELEASE";
            case 4: return "READY";
            case 5: return "RELEASED";
            default: return "null";
        }
    }
}
