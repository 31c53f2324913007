/*
 * Holds eleven collaborators for camera info in final fields: properties, config, a callback
 * registry, a ControlBundle, a surface registry, a focus metering control, quirks, config state,
 * an output sizes corrector, device info and a TaggedPair of extras. All of them are fixed at
 * construction.
 */
package integration;

import cameracore.CameraConfigState;
import config.CameraConfig;
import device.DeviceInfoProvider;
import holders.TaggedPair;
import quirks.CameraQuirks;
import usecase.CameraProperties;
import usecase.FocusMeteringControl;
import usecase.SurfaceRegistry;
import workaround.OutputSizesCorrector;

public class CameraInfoAdapter {
  public final CameraProperties properties;
  public final CameraConfig config;
  public final CallbackRegistry callbacks;
  public final ControlBundle controls;
  public final SurfaceRegistry surfaceRegistry;
  public final FocusMeteringControl focusMeteringControl;
  public final CameraQuirks cameraQuirks;
  public final CameraConfigState configState;
  public final OutputSizesCorrector sizesCorrector;
  public final DeviceInfoProvider deviceInfo;
  /**
   * A TaggedPair, so its two values are untyped Objects next to an int tag.
   */
  public final TaggedPair extras;

  /**
   * Stores each of the eleven arguments as given, with no null checks.
   */
  public CameraInfoAdapter(CameraProperties properties, CameraConfig config, CallbackRegistry callbacks, ControlBundle controls, SurfaceRegistry surfaceRegistry, FocusMeteringControl focusMeteringControl, CameraQuirks cameraQuirks, CameraConfigState configState, OutputSizesCorrector sizesCorrector, DeviceInfoProvider deviceInfo, TaggedPair extras) {
    this.properties = properties;
    this.config = config;
    this.callbacks = callbacks;
    this.controls = controls;
    this.surfaceRegistry = surfaceRegistry;
    this.focusMeteringControl = focusMeteringControl;
    this.cameraQuirks = cameraQuirks;
    this.configState = configState;
    this.sizesCorrector = sizesCorrector;
    this.deviceInfo = deviceInfo;
    this.extras = extras;
  }
}
