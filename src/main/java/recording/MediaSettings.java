/*
 * Wraps the video settings that form a recorder's media spec.
 */
package recording;

public class MediaSettings {
    public final VideoSettings videoSpec;

    public MediaSettings(VideoSettings videoSpec) { this.videoSpec = videoSpec; }
}
