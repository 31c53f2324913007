package com.google.android.gms.internal.mlkit_vision_face_bundled;

import S.CameraCaptureCallback;
import java.util.Collections;

public class CaptureCallbacks {
    /** One capture callback made of the given ones. */
    public static CameraCaptureCallback combine(CameraCaptureCallback... parts) {
        CameraCaptureCallback r = new CameraCaptureCallback();
        // The given callbacks are added in argument order; no arguments give an empty combination.
        Collections.addAll(r.callbacks, parts);
        return r;
    }
}
