/*
 * Holds the detector options as a TaggedHolder fixed at construction.
 */
package barcode;

import holder.TaggedHolder;

public class DetectorExtension {
    public final TaggedHolder options;

    public DetectorExtension(TaggedHolder options) { this.options = options; }
}
