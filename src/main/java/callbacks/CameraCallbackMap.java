/*
 * Bundles the capture workaround, the use-case threads and the request listener, each fixed at
 * construction.
 */
package callbacks;

import usecase.RequestListener;
import usecase.UseCaseThreads;
import workaround.CaptureCompat;

public class CameraCallbackMap {
  public final CaptureCompat compat;
  public final UseCaseThreads threads;
  public final RequestListener requestListener;

  public CameraCallbackMap(CaptureCompat compat, UseCaseThreads threads, RequestListener requestListener) {
    this.compat = compat;
    this.threads = threads;
    this.requestListener = requestListener;
  }
}
