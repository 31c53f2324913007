/*
 * An interface with no methods; FrameDistributor implements it and GraphConfig lists such
 * listeners.
 */
package pipe;

public interface FrameListener {}
