/*
 * Untyped encoder slots; LoggingEncoders.configure casts objectEncoders to HashMap, so it must
 * hold one.
 */
package logging;

public class EncoderRegistry {
  public static final FallbackEncoder DEFAULT_FALLBACK = new FallbackEncoder();
  public Object objectEncoders;
  public Object valueEncoders;
  public Object fallbackEncoder;
}
