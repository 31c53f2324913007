package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.io.Closeable;

public final class A5_2 {
    /** Closes after a failure; a failing close is added to it as suppressed. */
    public static void a(Closeable c, Throwable e) {
        if (c != null) {
            try {
                c.close();
            } catch (Throwable t) {
                e.addSuppressed(t);
            }
        }
    }
}
