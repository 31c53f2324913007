/*
 * Pairs the still-capture control with use-case threads. It keeps no camera properties of its own,
 * because StillCaptureControl carries them.
 */
package usecase;

public class ImageCaptureControl {
  public final StillCaptureControl stillCaptureControl;
  public final UseCaseThreads threads;

  public ImageCaptureControl(StillCaptureControl stillCaptureControl, UseCaseThreads threads) {
    this.stillCaptureControl = stillCaptureControl;
    this.threads = threads;
  }
}
