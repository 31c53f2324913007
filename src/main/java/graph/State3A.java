/*
 * An empty class that declares no fields or methods of its own.
 */
package graph;

public class State3A {}
