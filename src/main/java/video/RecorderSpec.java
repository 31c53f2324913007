/*
 * Immutable recorder settings. DEFAULT_QUALITY_SELECTOR offers one shared selector instance,
 * though the constructor stores whatever selector it is given, null included.
 */
package video;

public class RecorderSpec {
  public static final QualitySelector DEFAULT_QUALITY_SELECTOR = new QualitySelector();
  public final QualitySelector qualitySelector;
  public final int bitrate;
  public final int aspectRatio;
  public final String mimeType;

  public RecorderSpec(QualitySelector qualitySelector, int bitrate, int aspectRatio, String mimeType) {
    this.qualitySelector = qualitySelector;
    this.bitrate = bitrate;
    this.aspectRatio = aspectRatio;
    this.mimeType = mimeType;
  }
}
