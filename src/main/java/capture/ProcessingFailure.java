/*
 * Declares a checked exception type that adds nothing to Exception.
 */
package capture;

public class ProcessingFailure extends Exception {}
