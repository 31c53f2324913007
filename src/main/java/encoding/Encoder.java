/*
 * Writes a value to a writer through one method that may throw IOException.
 */
package encoding;

public interface Encoder {
  void encode(Object value, Object writer) throws java.io.IOException;
}
