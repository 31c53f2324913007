/*
 * Holds one Executor, fixed at construction, in a public final field.
 */
package cameracore;

import java.util.concurrent.Executor;

public class CameraThreadConfig {
  public final Executor cameraExecutor;

  public CameraThreadConfig(Executor cameraExecutor) {
    this.cameraExecutor = cameraExecutor;
  }
}
