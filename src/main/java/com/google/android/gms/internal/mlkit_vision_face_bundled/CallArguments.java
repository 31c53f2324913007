/*
 * Reads a call argument as a boolean, falling back to the default for absent or non-Boolean
 * values.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import calls.MethodCall;

public final class CallArguments {
    public static boolean getBoolean(MethodCall call, String key, boolean def) {
        Object v = call.argument(key);
        return v instanceof Boolean ? (Boolean) v : def;
    }
}
