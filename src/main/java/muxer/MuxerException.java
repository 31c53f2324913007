/*
 * An unchecked exception carrying a message and the underlying cause.
 */
package muxer;

public class MuxerException extends RuntimeException {
  public MuxerException(String message, Throwable cause) {
    super(message, cause);
  }
}
