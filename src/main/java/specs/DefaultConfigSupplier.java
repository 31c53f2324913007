/*
 * Builds an EncoderConfig only from the values fixed at construction. get() hands make() a profile
 * of -1 and the video settings' bitrate, and make() fills the remaining encoder fields from the
 * size, the color range and the frame-rate range.
 */
package specs;

import android.media.MediaCodecInfo;
import android.util.Range;
import android.util.Size;
import encoder.DataSpace;
import encoder.EncoderConfig;
import java.util.function.Supplier;
import media.ColorRange;
import pipeline.Timebase;
import recording.VideoSettings;

/** An encoder config from the video settings alone. */
public class DefaultConfigSupplier implements Supplier<EncoderConfig> {
    public final String mimeType;
    public final Timebase timebase;
    public final VideoSettings videoSettings;
    public final Size size;
    public final ColorRange colorRange;
    public final Range<Integer> frameRateRange;

    public DefaultConfigSupplier(String mimeType, Timebase timebase, VideoSettings videoSettings, Size size,
            ColorRange colorRange, Range<Integer> frameRateRange) {
        this.mimeType = mimeType;
        this.timebase = timebase;
        this.videoSettings = videoSettings;
        this.size = size;
        this.colorRange = colorRange;
        this.frameRateRange = frameRateRange;
    }

    @Override
    public EncoderConfig get() { return make(-1, videoSettings.bitrate); }

    /**
     * Uses the range's upper bound for both frame-rate arguments, so a range of [15, 30] gives 30
     * and 30. An HDR color range selects the BT2020_HLG data space and any other range gives
     * UNSPECIFIED. COLOR_FormatSurface means the encoder is fed from a Surface.
     */
    protected EncoderConfig make(int profile, int bitrate) {
        int frameRate = frameRateRange.getUpper();
        return new EncoderConfig(mimeType, profile, timebase, size,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface,
                colorRange.hdr ? DataSpace.BT2020_HLG : DataSpace.UNSPECIFIED, frameRate, frameRate, 1, bitrate);
    }
}
