package telemetry;

import di.ControllerComponent;
import encoding.Message;

/** The event's source: the context's two flags. */
public class TelemetrySource extends Message {
  /**
   * Passes androidNProvider, then androidMProvider, in that order after FLAGS.
   */
  public TelemetrySource(ControllerComponent c) {
    super(FLAGS, c.androidNProvider, c.androidMProvider);
  }
}
