package com.google.android.gms.internal.mlkit_vision_face_bundled;

import S.p_2;
import java.util.Collections;

public class d5_2 {
    /** One capture callback made of the given ones. */
    public static p_2 a(p_2... parts) {
        p_2 r = new p_2();
        Collections.addAll(r.a, parts);
        return r;
    }
}
