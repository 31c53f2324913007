package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.media.ImageReader;

public class F4 {
    public static ImageReader a(int width, int height, int format, int maxImages) {
        return ImageReader.newInstance(width, height, format, maxImages);
    }
}
