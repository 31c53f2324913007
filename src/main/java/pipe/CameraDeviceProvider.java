/*
 * Hands out the CameraDevices instance it was built with, the same object on every call.
 */
package pipe;

import internal.CameraDevices;

public class CameraDeviceProvider {
  private final CameraDevices devices;

  public CameraDeviceProvider(CameraDevices devices) {
    this.devices = devices;
  }

  public CameraDevices devices() {
    return devices;
  }
}
