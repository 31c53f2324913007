/*
 * Holds camera properties, use-case threads and the request listener. ExposureControl takes one in
 * its constructor, so this must be built first.
 */
package workaround;

import usecase.CameraProperties;
import usecase.RequestListener;
import usecase.UseCaseThreads;

public class ExposureCompensation {
  public final CameraProperties properties;
  public final UseCaseThreads threads;
  public final RequestListener requestListener;

  public ExposureCompensation(CameraProperties properties, UseCaseThreads threads, RequestListener requestListener) {
    this.properties = properties;
    this.threads = threads;
    this.requestListener = requestListener;
  }
}
