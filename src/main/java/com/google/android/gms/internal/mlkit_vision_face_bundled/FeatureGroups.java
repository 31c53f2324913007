/*
 * Rejects a feature group larger than the camera's maximum feature count with
 * IllegalArgumentException; a group at or under the limit passes, e.g. 3 features against a limit
 * of 3.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import camera.CameraUnavailableException;
import core.SessionSpec;
import group.FeatureSet;
import impl.CameraInfoInternal;

public final class FeatureGroups {
    private FeatureGroups() {}

    // Throws when the camera cannot apply the whole group together.
    public static void checkSupported(CameraInfoInternal info, SessionSpec spec, FeatureSet group) throws CameraUnavailableException {
        int max = info.getMaxFeatureCount();
        if (group.features.size() > max) {
            throw new IllegalArgumentException(group.features.size() + " features exceed the camera's limit of " + max);
        }
    }
}
