/*
 * An empty class with no state or behavior of its own.
 */
package workaround;

public class CameraModeInfo {}
