/*
 * Gathers what focus and metering need: the shared camera properties and quirks, the flash
 * control, the use-case threads and the camera mode info. Everything is stored unchanged from the
 * constructor, so a FlashControl must exist before this is built.
 */
package usecase;

import adapter.QuirkBehavior;
import workaround.CameraModeInfo;

public class FocusMeteringControl {
  public final CameraProperties properties;
  public final QuirkBehavior behavior;
  public final FlashControl flashControl;
  public final UseCaseThreads threads;
  public final CameraModeInfo modeInfo;

  public FocusMeteringControl(CameraProperties properties, QuirkBehavior behavior, FlashControl flashControl, UseCaseThreads threads, CameraModeInfo modeInfo) {
    this.properties = properties;
    this.behavior = behavior;
    this.flashControl = flashControl;
    this.threads = threads;
    this.modeInfo = modeInfo;
  }
}
