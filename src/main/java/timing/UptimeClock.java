/*
 * An empty class with no state or behavior of its own.
 */
package timing;

public class UptimeClock {}
