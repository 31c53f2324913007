/*
 * Carries a single camera id, fixed when it is constructed.
 */
package config;

public class CameraConfig {
  public final String cameraId;

  public CameraConfig(String cameraId) {
    this.cameraId = cameraId;
  }
}
