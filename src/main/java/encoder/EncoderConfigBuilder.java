/*
 * A mutable builder: callers set its public fields one by one, then build copies them into a new
 * EncoderConfig. Any field left unset keeps Java's default of null or zero.
 */
package encoder;

import android.util.Size;
import pipeline.Timebase;

public class EncoderConfigBuilder {
    public String mimeType;
    public int profile;
    public Timebase inputTimebase;
    public Size resolution;
    public int colorFormat;
    public DataSpace dataSpace;
    public int frameRate;
    public int captureFrameRate;
    public int iFrameInterval;
    public int bitrate;

    public EncoderConfig build() {
        return new EncoderConfig(mimeType, profile, inputTimebase, resolution, colorFormat, dataSpace, frameRate,
                captureFrameRate, iFrameInterval, bitrate);
    }
}
