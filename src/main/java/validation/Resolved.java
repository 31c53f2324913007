/*
 * A successful Resolution that carries the chosen feature set.
 */
package validation;

import group.FeatureSet;

public class Resolved extends Resolution {
    public final FeatureSet group;

    public Resolved(FeatureSet group) { this.group = group; }
}
