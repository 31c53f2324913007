/*
 * Pairs a camera id with its Quirks; both are stored as given and never change.
 */
package integration;

import cameracore.Quirks;

public class CameraQuirkInfo {
  public final String cameraId;
  public final Quirks quirks;

  public CameraQuirkInfo(String cameraId, Quirks quirks) {
    this.cameraId = cameraId;
    this.quirks = quirks;
  }
}
