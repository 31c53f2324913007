package logging;

import encoding.Encoder;
import encoding.FieldWriter;
import encoding.Message;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Protobuf wire format: booleans and integers as varints, strings and bytes length-delimited, any
 * other value as a nested message written by its encoder (or the fallback). Null fields are left out.
 */
public class ProtoStreamEncoder implements FieldWriter {
  final OutputStream out;
  final Map objectEncoders;
  final Map valueEncoders;
  final FallbackEncoder fallback;

  public ProtoStreamEncoder(OutputStream out, Map objectEncoders, Map valueEncoders, FallbackEncoder fallback) {
    this.out = out;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallback = fallback;
  }

  @Override
  public void add(String name, int number, Object value) throws IOException {
    if (value == null) {
      return;
    }
    if (value instanceof Boolean || value instanceof Integer || value instanceof Long) {
      // Key for wire type 0 (varint). Field 3 gives 24.
      varint(number << 3);
      // Booleans become 0 or 1. A negative Integer or Long is sign-extended to 64 bits and takes
      // ten bytes.
      varint(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue());
      return;
    }
    byte[] bytes;
    if (value instanceof String) {
      bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
    } else if (value instanceof byte[]) {
      bytes = (byte[]) value;
    } else {
      // The nested message is built fully in memory first, because its length must be written
      // before its bytes.
      ByteArrayOutputStream nested = new ByteArrayOutputStream();
      encoderFor(objectEncoders, valueEncoders, fallback, value).encode(value, new ProtoStreamEncoder(nested, objectEncoders, valueEncoders, fallback));
      bytes = nested.toByteArray();
    }
    // Key for wire type 2 (length-delimited). Field 3 gives 26.
    varint(number << 3 | 2);
    varint(bytes.length);
    out.write(bytes);
  }

  /** The registered object or value encoder of the value's class, else Message's, else the fallback. */
  public static Encoder encoderFor(Map objectEncoders, Map valueEncoders, FallbackEncoder fallback, Object value) {
    // Matches the exact class only. A subclass does not pick up its parent's encoder.
    Encoder encoder = (Encoder) objectEncoders.get(value.getClass());
    if (encoder == null) {
      encoder = (Encoder) valueEncoders.get(value.getClass());
    }
    return encoder != null ? encoder : value instanceof Message ? Message.ENCODER : fallback;
  }

  private void varint(long v) throws IOException {
    // Seven bits per byte, low group first, high bit set on all but the last. 300 gives AC 02.
    while ((v & ~0x7FL) != 0) {
      out.write((int) (v & 0x7F) | 0x80);
      v >>>= 7;
    }
    out.write((int) v);
  }
}
