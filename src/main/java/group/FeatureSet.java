/*
 * Wraps one list of FeatureOption values as a group, stored as given.
 */
package group;

import feature.FeatureOption;
import java.util.List;

public class FeatureSet {
    public final List<FeatureOption> features;

    public FeatureSet(List<FeatureOption> features) { this.features = features; }
}
