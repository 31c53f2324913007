package impl;

import camera.CameraUnavailableException;
import feature.FeatureKind;
import java.util.Set;

public interface CameraInfoInternal {
    /**
     * CameraInfo never returns null here; an unknown kind gives an empty set.
     */
    Set<Object> getSupportedValues(FeatureKind kind);

    // How many features the camera can apply together.
    int getMaxFeatureCount() throws CameraUnavailableException;
}
