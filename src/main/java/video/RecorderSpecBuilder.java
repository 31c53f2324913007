/*
 * Mutable counterpart of RecorderSpec, with the same four public fields.
 */
package video;

public class RecorderSpecBuilder {
  public QualitySelector qualitySelector;
  public int bitrate;
  public int aspectRatio;
  public String mimeType;
}
