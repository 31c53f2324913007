package telemetry;

import app.camera.pipeline.ObjectSlots;
import encoding.Message;

/** The event built from the slots; TelemetryEncoders.configure registers Message.ENCODER for it. */
public class TelemetryEvent extends Message {
  /**
   * The six slots go to Message in this fixed order, after SLOTS.
   */
  public TelemetryEvent(ObjectSlots b) {
    super(SLOTS, b.first, b.second, b.third, b.fourth, b.fifth, b.sixth);
  }
}
