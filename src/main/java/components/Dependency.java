/*
 * An empty marker interface; it declares no methods for implementers.
 */
package components;

public interface Dependency {}
