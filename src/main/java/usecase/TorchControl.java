/*
 * Holds properties, the flash control and threads. FlashControl must exist before it, and
 * StillCaptureControl needs a TorchControl in turn.
 */
package usecase;

public class TorchControl {
  public final CameraProperties properties;
  public final FlashControl flashControl;
  public final UseCaseThreads threads;

  public TorchControl(CameraProperties properties, FlashControl flashControl, UseCaseThreads threads) {
    this.properties = properties;
    this.flashControl = flashControl;
    this.threads = threads;
  }
}
