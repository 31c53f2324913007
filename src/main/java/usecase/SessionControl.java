/*
 * Holds only the CameraModeInfo instance it is constructed with.
 */
package usecase;

import workaround.CameraModeInfo;

public class SessionControl {
  public final CameraModeInfo modeInfo;

  public SessionControl(CameraModeInfo modeInfo) {
    this.modeInfo = modeInfo;
  }
}
