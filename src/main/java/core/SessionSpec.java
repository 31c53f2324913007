/*
 * Pairs the feature options and the use cases of one session. Both lists are stored by reference
 * as given, so later changes to them show through.
 */
package core;

import feature.FeatureOption;
import java.util.List;

public class SessionSpec {
    public final List<FeatureOption> features;
    public final List<UseCase> useCases;

    public SessionSpec(List<FeatureOption> features, List<UseCase> useCases) {
        this.features = features;
        this.useCases = useCases;
    }
}
