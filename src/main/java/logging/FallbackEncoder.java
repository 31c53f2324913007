package logging;

import encoding.EncodingException;
import encoding.ObjectEncoder;

/** Used for values of a type with no registered encoder. */
public class FallbackEncoder implements ObjectEncoder {
  @Override
  public void encode(Object value, Object writer) {
    // Always throws, naming the value's type, so any unregistered type fails to encode.
    throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
  }
}
