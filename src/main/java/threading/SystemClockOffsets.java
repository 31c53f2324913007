/*
 * An empty class with no state or behavior of its own.
 */
package threading;

public class SystemClockOffsets {}
