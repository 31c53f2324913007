package app.camera.pipeline;

import internal.CameraDevices;
import pipe.CameraDeviceProvider;

/**
 * The app module: first Context, second CameraThreadConfig, third CameraDeviceProvider, fourth
 * TaggedPair, fifth CameraFactoryConfig, sixth CameraAvailability.
 */
public class AppComponent {
  public final ObjectSlots module;

  public AppComponent(ObjectSlots module) {
    this.module = module;
  }

  public CameraDevices cameraDevices() {
    // The third module slot must be a CameraDeviceProvider.
    return ((CameraDeviceProvider) module.third).devices();
  }
}
