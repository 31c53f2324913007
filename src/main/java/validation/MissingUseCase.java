/*
 * Records which use cases a feature option requires, as text such as "PREVIEW or VIDEO_CAPTURE".
 */
package validation;

import feature.FeatureOption;

public class MissingUseCase {
    public final String required;
    public final FeatureOption feature;

    public MissingUseCase(String required, FeatureOption feature) {
        this.required = required;
        this.feature = feature;
    }
}
