/*
 * A FeatureOption of kind MODE whose value is the given mode int.
 */
package kinds;

import feature.FeatureKind;
import feature.FeatureOption;

public class ModeOption extends FeatureOption {
    public ModeOption(int mode) { super(FeatureKind.MODE, mode); }
}
