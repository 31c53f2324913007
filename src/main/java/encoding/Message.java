package encoding;

/** An encodable object: field values in field-number order (from 1), with their JSON names. */
public class Message {
  public static final String[] SLOTS = {"first", "second", "third", "fourth", "fifth", "sixth"};
  public static final String[] FLAGS = {"androidN", "androidM"};
  // The encoders' configure(..) registers this for each event class; nested messages use it too.
  public static final ObjectEncoder ENCODER = (value, writer) -> {
    Message m = (Message) value;
    // Index 0 is written as field 1, index 1 as field 2, and so on.
    for (int i = 0; i < m.values.length; i++) {
      ((FieldWriter) writer).add(m.names[i], i + 1, m.values[i]);
    }
  };
  public final String[] names;
  public final Object[] values;

  /**
   * Names and values pair by index; values beyond names.length throw. With SLOTS that allows at
   * most six values.
   */
  public Message(String[] names, Object... values) {
    this.names = names;
    this.values = values;
  }
}
