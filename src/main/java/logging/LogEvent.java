package logging;

import app.camera.pipeline.ObjectSlots;
import encoding.Message;

/** The event built from the slots; LoggingEncoders.configure registers Message.ENCODER for it. */
public class LogEvent extends Message {
  public LogEvent(ObjectSlots b) {
    // Passes the six slots from first to sixth, in that order.
    super(SLOTS, b.first, b.second, b.third, b.fourth, b.fifth, b.sixth);
  }
}
