package logging;

import di.ControllerComponent;
import encoding.Message;

/** The event's source: the context's two flags. */
public class LogEventSource extends Message {
  public LogEventSource(ControllerComponent c) {
    // androidNProvider is passed before androidMProvider.
    super(FLAGS, c.androidNProvider, c.androidMProvider);
  }
}
