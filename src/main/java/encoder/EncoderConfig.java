/*
 * An immutable bundle of the settings an encoder is set up with: media type, profile, input
 * timebase, resolution, color format, data space, and the frame, capture frame, keyframe interval
 * and bit rates.
 */
package encoder;

import android.util.Size;
import pipeline.Timebase;

public class EncoderConfig {
    public final String mimeType;
    public final int profile;
    public final Timebase inputTimebase;
    public final Size resolution;
    public final int colorFormat;
    public final DataSpace dataSpace;
    public final int frameRate;
    /**
     * Kept apart from frameRate; nothing here ties the two values together.
     */
    public final int captureFrameRate;
    public final int iFrameInterval;
    public final int bitrate;

    /**
     * Stores every argument as given with no checks, so null or zero values pass through
     * unchanged.
     */
    public EncoderConfig(String mimeType, int profile, Timebase inputTimebase, Size resolution, int colorFormat,
            DataSpace dataSpace, int frameRate, int captureFrameRate, int iFrameInterval, int bitrate) {
        this.mimeType = mimeType;
        this.profile = profile;
        this.inputTimebase = inputTimebase;
        this.resolution = resolution;
        this.colorFormat = colorFormat;
        this.dataSpace = dataSpace;
        this.frameRate = frameRate;
        this.captureFrameRate = captureFrameRate;
        this.iFrameInterval = iFrameInterval;
        this.bitrate = bitrate;
    }
}
