/*
 * An empty class with no fields or methods.
 */
package pipe;

public class ErrorReporter {}
