/*
 * An unchecked exception for encoding failures that carries only a message.
 */
package encoding;

public class EncodingException extends RuntimeException {
  public EncodingException(String message) {
    super(message);
  }
}
