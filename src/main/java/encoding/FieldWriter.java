package encoding;

/** What an encoder writes a field to: the binary writers use the number, JSON the name. */
public interface FieldWriter {
  /**
   * Called once per field with both name and number, so each format picks what it needs.
   */
  void add(String name, int number, Object value) throws java.io.IOException;
}
