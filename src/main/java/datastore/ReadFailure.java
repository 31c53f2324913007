/*
 * Holds the exception that caused a failed read.
 */
package datastore;

public class ReadFailure {
    public final Exception cause;

    public ReadFailure(Exception cause) { this.cause = cause; }
}
