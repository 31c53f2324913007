/*
 * Immutable pair of a video MIME type and a bitrate.
 */
package recording;

public class VideoSettings {
    public final String mimeType;
    public final int bitrate;

    public VideoSettings(String mimeType, int bitrate) {
        this.mimeType = mimeType;
        this.bitrate = bitrate;
    }
}
