package com.google.android.gms.internal.mlkit_vision_face_bundled;

public class x_2 extends logging.FallbackEncoder {
}
