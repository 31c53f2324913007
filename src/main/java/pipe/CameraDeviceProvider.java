package pipe;

import internal.CameraDevices;

public class CameraDeviceProvider {
  public final CameraDevices devices;

  public CameraDeviceProvider(CameraDevices devices) {
    this.devices = devices;
  }

  public CameraDevices devices() {
    return devices;
  }
}
