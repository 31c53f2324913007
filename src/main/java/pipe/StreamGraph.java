/*
 * An interface that declares no methods.
 */
package pipe;

public interface StreamGraph {}
