/*
 * Builds encoder configs through the DefaultConfigSupplier base, passing every constructor
 * argument except the profile on to the base constructor. Each call to get reads the same stored
 * profile.
 */
package configs;

import android.util.Range;
import android.util.Size;
import encoder.EncoderConfig;
import media.ColorRange;
import pipeline.EncoderProfile;
import pipeline.Timebase;
import recording.VideoSettings;
import specs.DefaultConfigSupplier;

/** An encoder config with the codec profile and bitrate of an encoder profile. */
public class ProfileConfigSupplier extends DefaultConfigSupplier {
    public final EncoderProfile profile;

    public ProfileConfigSupplier(String mimeType, Timebase timebase, VideoSettings videoSettings, Size size,
            EncoderProfile profile, ColorRange colorRange, Range<Integer> frameRateRange) {
        super(mimeType, timebase, videoSettings, size, colorRange, frameRateRange);
        this.profile = profile;
    }

    /**
     * make is inherited from the base class. This override fixes its two arguments to the stored
     * profile's profile and bitrate fields.
     */
    @Override
    public EncoderConfig get() { return make(profile.profile, profile.bitrate); }
}
