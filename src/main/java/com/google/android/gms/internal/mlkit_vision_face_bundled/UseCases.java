/*
 * Tells whether a use case is a VideoCapture. A null use case gives false, because instanceof is
 * false for null.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import core.UseCase;
import core.VideoCapture;

public final class UseCases {
    private UseCases() {}

    public static boolean isVideoCapture(UseCase useCase) { return useCase instanceof VideoCapture; }
}
