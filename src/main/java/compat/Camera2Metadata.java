/*
 * Pairs a camera id with its Camera2 characteristics and serves them as the pipe's CameraMetadata.
 * get reads straight from the characteristics each time, with no caching.
 */
package compat;

import android.hardware.camera2.CameraCharacteristics;
import pipe.CameraMetadata;

public class Camera2Metadata implements CameraMetadata {
  public final String cameraId;
  public final CameraCharacteristics characteristics;

  public Camera2Metadata(String cameraId, CameraCharacteristics characteristics) {
    this.cameraId = cameraId;
    this.characteristics = characteristics;
  }

  /** null when the camera lacks the key. */
  public <T> T get(CameraCharacteristics.Key<T> key) {
    return characteristics.get(key);
  }
}
