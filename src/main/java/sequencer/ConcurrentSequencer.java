/*
 * Empty class with no fields or methods of its own.
 */
package sequencer;

public class ConcurrentSequencer {}
