/*
 * Groups the session, exposure, torch and zoom controls into one holder whose fields never change,
 * so they travel together. The constructor stores each argument as given, without null checks.
 */
package integration;

import usecase.ExposureControl;
import usecase.SessionControl;
import usecase.TorchControl;
import usecase.ZoomControl;

public class ControlBundle {
  public final SessionControl sessionControl;
  public final ExposureControl exposureControl;
  public final TorchControl torchControl;
  public final ZoomControl zoomControl;

  public ControlBundle(SessionControl sessionControl, ExposureControl exposureControl, TorchControl torchControl, ZoomControl zoomControl) {
    this.sessionControl = sessionControl;
    this.exposureControl = exposureControl;
    this.torchControl = torchControl;
    this.zoomControl = zoomControl;
  }
}
