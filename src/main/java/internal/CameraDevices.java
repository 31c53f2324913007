/*
 * Reads a camera's characteristics from the system CameraManager and wraps them in
 * Camera2Metadata. If the read throws CameraAccessException or any runtime exception, the current
 * interruption filter decides the error: a filter above INTERRUPTION_FILTER_ALL raises
 * DoNotDisturbException, otherwise an IllegalStateException naming the camera id is raised. Either
 * way the original failure is kept as the cause.
 */
package internal;

import android.app.NotificationManager;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import compat.Camera2Metadata;
import pipe.CameraMetadata;
import pipe.DoNotDisturbException;

/** Reads camera metadata from the system CameraManager. */
public class CameraDevices {
  public final CameraManager manager;
  public final NotificationManager notifications;

  public CameraDevices(Context context) {
    manager = context.getSystemService(CameraManager.class);
    notifications = context.getSystemService(NotificationManager.class);
  }

  public CameraMetadata getMetadata(String cameraId) {
    return awaitMetadata(this, cameraId);
  }

  /**
   * Static and given the instance explicitly; getMetadata simply passes itself, so both paths
   * behave the same.
   */
  public static CameraMetadata awaitMetadata(CameraDevices devices, String cameraId) {
    try {
      return new Camera2Metadata(cameraId, devices.manager.getCameraCharacteristics(cameraId));
    } catch (CameraAccessException | RuntimeException e) {
      // Some devices refuse camera access while an interruption filter (Do Not Disturb) is on.
      if (devices.notifications.getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL) {
        throw new DoNotDisturbException(e);
      }
      throw new IllegalStateException("Failed to read metadata of camera " + cameraId, e);
    }
  }
}
