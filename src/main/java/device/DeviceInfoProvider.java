/*
 * Holds the CameraDevices source it was constructed with.
 */
package device;

import internal.CameraDevices;

public class DeviceInfoProvider {
  public final CameraDevices devices;

  public DeviceInfoProvider(CameraDevices devices) {
    this.devices = devices;
  }
}
