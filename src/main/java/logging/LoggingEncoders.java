package logging;

import encoding.Message;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import json.JsonConfig;

/** Registers the LogEvent encoder; ensureInitialized() builds the encoder table once. */
public final class LoggingEncoders {
  public static final LoggingEncoders INSTANCE = new LoggingEncoders();
  /**
   * The table is static and shared by every caller. Each configure copies the entries present at
   * that moment, so an encoder registered later does not reach maps that were already configured.
   */
  static final ConcurrentHashMap<Class<?>, Object> encoders = new ConcurrentHashMap<>();

  public static void ensureInitialized() {
    encoders.putIfAbsent(LogEvent.class, Message.ENCODER);
  }

  public void configure(JsonConfig config) {
    config.objectEncoders.putAll(encoders);
  }

  /**
   * A registry whose objectEncoders is not a HashMap fails with ClassCastException, and a null one
   * fails with NullPointerException.
   */
  public void configure(EncoderRegistry registry) {
    ((HashMap<Object, Object>) registry.objectEncoders).putAll(encoders);
  }
}
