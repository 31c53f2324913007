/*
 * A ProtoStreamEncoder that passes its stream, both encoder maps and the telemetry fallback
 * encoder unchanged to the parent.
 */
package telemetry;

import java.io.OutputStream;
import java.util.Map;

public class TelemetryStreamEncoder extends logging.ProtoStreamEncoder {
  public TelemetryStreamEncoder(OutputStream out, Map objectEncoders, Map valueEncoders, TelemetryFallbackEncoder fallback) {
    super(out, objectEncoders, valueEncoders, fallback);
  }
}
