/*
 * A checked exception that carries an encoder failure's message together with its underlying
 * cause.
 */
package encoder;

public class EncodeError extends Exception {
    public EncodeError(String message, Throwable cause) { super(message, cause); }
}
