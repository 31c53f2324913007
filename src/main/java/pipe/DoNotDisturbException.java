package pipe;

/** Camera metadata could not be read because Do Not Disturb is on. */
public class DoNotDisturbException extends RuntimeException {
  public DoNotDisturbException(Throwable cause) {
    // Unchecked. CameraDevices.awaitMetadata throws it with the access failure as cause.
    super(cause);
  }
}
