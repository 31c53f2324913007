/*
 * Immutable pair of camera configuration and metadata that the control classes and UseCaseManager
 * take as a dependency.
 */
package usecase;

import config.CameraConfig;
import pipe.CameraMetadata;

public class CameraProperties {
  public final CameraConfig config;
  public final CameraMetadata metadata;

  public CameraProperties(CameraConfig config, CameraMetadata metadata) {
    this.config = config;
    this.metadata = metadata;
  }
}
