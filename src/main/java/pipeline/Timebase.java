/*
 * Enum with one constant, UPTIME, naming a kind of timebase.
 */
package pipeline;

public enum Timebase { UPTIME }
