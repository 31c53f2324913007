/*
 * Stores the dependencies for still capture, including both FlashControl and TorchControl.
 * TorchControl also needs a FlashControl, so the construction order is fixed: FlashControl first,
 * then TorchControl, then this class.
 */
package usecase;

import adapter.QuirkBehavior;

public class StillCaptureControl {
  public final CameraProperties properties;
  public final FlashControl flashControl;
  public final UseCaseThreads threads;
  public final TorchControl torchControl;
  public final QuirkBehavior behavior;

  public StillCaptureControl(CameraProperties properties, FlashControl flashControl, UseCaseThreads threads, TorchControl torchControl, QuirkBehavior behavior) {
    this.properties = properties;
    this.flashControl = flashControl;
    this.threads = threads;
    this.torchControl = torchControl;
    this.behavior = behavior;
  }
}
