/*
 * Writes an object as a JSON object: encoderFor picks its encoder, which calls back add(name,
 * number, value) once per field. Strings, booleans, integers and longs become JSON scalars and
 * byte arrays become Base64 text. Any other value recurses through add(value) as a nested object.
 * The field number is unused, because JSON keys come from the name alone.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;
import encoding.FieldWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import logging.FallbackEncoder;
import logging.ProtoStreamEncoder;

/** Writes objects as JSON objects through their encoders, leaving out nulls when asked. */
public class JsonObjectWriter implements FieldWriter {
  public final JsonWriter writer;
  final Map objectEncoders;
  final Map valueEncoders;
  final FallbackEncoder fallback;
  final boolean ignoreNullValues;

  public JsonObjectWriter(Writer out, Map objectEncoders, Map valueEncoders, FallbackEncoder fallback, boolean ignoreNullValues) {
    this.writer = new JsonWriter(out);
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallback = fallback;
    this.ignoreNullValues = ignoreNullValues;
  }

  /**
   * A value whose class has no registered encoder and is not a Message gets the fallback, which
   * throws EncodingException.
   */
  public void add(Object value) throws IOException {
    writer.beginObject();
    ProtoStreamEncoder.encoderFor(objectEncoders, valueEncoders, fallback, value).encode(value, this);
    writer.endObject();
  }

  @Override
  public void add(String name, int number, Object value) throws IOException {
    // A null field is written as name: null unless ignoreNullValues is set, in which case the name
    // is left out too.
    if (value == null) {
      if (!ignoreNullValues) {
        writer.name(name).nullValue();
      }
      return;
    }
    writer.name(name);
    if (value instanceof String) {
      writer.value((String) value);
    } else if (value instanceof Boolean) {
      writer.value((Boolean) value);
    } else if (value instanceof Integer || value instanceof Long) {
      writer.value((Number) value);
    } else if (value instanceof byte[]) {
      writer.value(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
    } else {
      // A Double or Short lands here as well, so it is encoded as an object and fails unless an
      // encoder is registered for it.
      add(value);
    }
  }

  public void close() throws IOException {
    writer.close();
  }
}
