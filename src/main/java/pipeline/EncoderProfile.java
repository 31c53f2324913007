/*
 * Encoder settings held as final values, with none validated: MIME type, profile code, bitrate and
 * HDR flag.
 */
package pipeline;

public class EncoderProfile {
    public final String mimeType;
    public final int profile;
    public final int bitrate;
    public final boolean hdr;

    public EncoderProfile(String mimeType, int profile, int bitrate, boolean hdr) {
        this.mimeType = mimeType;
        this.profile = profile;
        this.bitrate = bitrate;
        this.hdr = hdr;
    }
}
