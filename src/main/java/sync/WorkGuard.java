/*
 * An empty marker interface that declares no methods for implementers.
 */
package sync;

public interface WorkGuard {}
