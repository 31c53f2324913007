/*
 * A checked exception carrying only a message.
 */
package camera;

public class CameraUnavailableException extends Exception {
    public CameraUnavailableException(String message) { super(message); }
}
