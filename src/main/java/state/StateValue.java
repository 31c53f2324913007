/*
 * An empty class with no fields or methods of its own.
 */
package state;

public class StateValue {}
