/*
 * Abstract base for use cases; UseCases.isVideoCapture tests for its subtype.
 */
package core;

public abstract class UseCase {}
