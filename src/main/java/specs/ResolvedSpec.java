/*
 * Pairs a mime type with its matching encoder profile, which SpecResolver leaves null when none
 * matches.
 */
package specs;

import pipeline.EncoderProfile;

public class ResolvedSpec {
    public final String mimeType;
    public final EncoderProfile profile;

    public ResolvedSpec(String mimeType, EncoderProfile profile) {
        this.mimeType = mimeType;
        this.profile = profile;
    }
}
