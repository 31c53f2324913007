/*
 * Wraps an InterruptedException as an unchecked exception, keeping it as the cause.
 */
package errors;

public class InterruptedRuntimeException extends RuntimeException {
    public InterruptedRuntimeException(InterruptedException cause) { super(cause); }
}
