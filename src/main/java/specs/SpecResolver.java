package specs;

import java.util.List;
import media.ColorRange;
import pipeline.EncoderProfile;
import recording.MediaSettings;

public final class SpecResolver {
    private SpecResolver() {}

    /** The first profile for the settings' mime type and the range's dynamic range, else the mime type alone. */
    public static ResolvedSpec resolve(ColorRange range, MediaSettings settings, List<EncoderProfile> profiles) {
        String mimeType = settings.videoSpec.mimeType;
        // List order decides. The first profile that matches both the HDR flag and the mime type
        // wins.
        for (EncoderProfile p : profiles) {
            if (p.hdr == range.hdr && p.mimeType.equals(mimeType)) return new ResolvedSpec(mimeType, p);
        }
        // When nothing matches, including an empty list, the profile is null and no exception is
        // thrown.
        return new ResolvedSpec(mimeType, null);
    }
}
