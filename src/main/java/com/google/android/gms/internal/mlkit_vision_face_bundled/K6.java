package com.google.android.gms.internal.mlkit_vision_face_bundled;

import atomic.AtomicRef;
import java.util.concurrent.atomic.AtomicBoolean;

public class K6 {
    public static AtomicBoolean a(boolean value) { return new AtomicBoolean(value); }

    public static AtomicRef c(Object value) { return new AtomicRef(value); }
}
