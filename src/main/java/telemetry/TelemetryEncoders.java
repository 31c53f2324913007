/*
 * Shares one static table that maps a class to its encoder. ensureInitialized() adds the entry for
 * TelemetryEvent. configure() copies whatever the table holds at that moment into the registry's
 * values map.
 */
package telemetry;

import attrs.AttributeReader;
import encoding.Message;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/** Registers the TelemetryEvent encoder; ensureInitialized() builds the encoder table once. */
public final class TelemetryEncoders {
  public static final TelemetryEncoders INSTANCE = new TelemetryEncoders();
  static final ConcurrentHashMap<Class<?>, Object> encoders = new ConcurrentHashMap<>();

  public static void ensureInitialized() {
    // putIfAbsent leaves an existing entry unchanged when this is called again.
    encoders.putIfAbsent(TelemetryEvent.class, Message.ENCODER);
  }

  public void configure(AttributeReader registry) {
    ((HashMap<Object, Object>) registry.values).putAll(encoders);
  }
}
