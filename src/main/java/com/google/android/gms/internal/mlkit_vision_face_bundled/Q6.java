package com.google.android.gms.internal.mlkit_vision_face_bundled;

import j6.h_2;

public class Q6 {
    /** A channel of `capacity` (Integer.MAX_VALUE: unbounded); `undelivered` gets dropped elements. */
    public static h_2 a(int capacity, Object overflow, C.o1_2 undelivered, int flags) {
        return new h_2(capacity, undelivered);
    }
}
