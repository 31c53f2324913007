/*
 * An empty class with no state or behavior of its own.
 */
package usecase;

public class DefaultControl {}
