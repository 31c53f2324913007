/*
 * Answers feature queries from an EnumMap of supported values per kind and a fixed maximum feature
 * count. The volatile closed flag gates the count query.
 */
package impl;

import camera.CameraUnavailableException;
import feature.FeatureKind;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Set;

public class CameraInfo implements CameraInfoInternal {
    public final EnumMap<FeatureKind, Set<Object>> supported = new EnumMap<>(FeatureKind.class);
    public final int maxFeatureCount;
    public volatile boolean closed;

    public CameraInfo(int maxFeatureCount) { this.maxFeatureCount = maxFeatureCount; }

    @Override
    public Set<Object> getSupportedValues(FeatureKind kind) {
        Set<Object> values = supported.get(kind);
        // An unknown kind gets a new empty set, so callers can test contains without a null check.
        // Anything added to that set is lost.
        return values != null ? values : new HashSet<>();
    }

    @Override
    public int getMaxFeatureCount() throws CameraUnavailableException {
        // Once closed is set, the count query throws instead of returning a value.
        if (closed) throw new CameraUnavailableException("Camera is closed");
        return maxFeatureCount;
    }
}
