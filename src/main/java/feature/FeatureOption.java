/*
 * Pairs a feature kind with a value. The pair counts as supported when the camera's set for that
 * kind contains the value; the session spec is not read.
 */
package feature;

import core.SessionSpec;
import impl.CameraInfoInternal;

public class FeatureOption {
    public final FeatureKind kind;
    public final Object value;

    public FeatureOption(FeatureKind kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public boolean isSupportedBy(SessionSpec spec, CameraInfoInternal info) {
        return info.getSupportedValues(kind).contains(value);
    }
}
