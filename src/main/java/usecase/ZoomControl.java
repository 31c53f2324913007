/*
 * Holds camera metadata, the flash control, use-case threads and the request listener. It takes
 * metadata directly rather than through CameraProperties, and UseCaseManager receives it as a
 * separate argument.
 */
package usecase;

import pipe.CameraMetadata;

public class ZoomControl {
  public final CameraMetadata metadata;
  public final FlashControl flashControl;
  public final UseCaseThreads threads;
  public final RequestListener requestListener;

  public ZoomControl(CameraMetadata metadata, FlashControl flashControl, UseCaseThreads threads, RequestListener requestListener) {
    this.metadata = metadata;
    this.flashControl = flashControl;
    this.threads = threads;
    this.requestListener = requestListener;
  }
}
