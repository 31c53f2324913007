/*
 * Holds the default CameraBackend in a final field set at construction.
 */
package internal;

import compat.CameraBackend;

public class CameraBackends {
  public final CameraBackend defaultBackend;

  public CameraBackends(CameraBackend defaultBackend) {
    this.defaultBackend = defaultBackend;
  }
}
