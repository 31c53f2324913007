/*
 * Fixes the generic callback to Object results so it can be used with FutureUtils on
 * PendingFuture.
 */
package futureutils;

public interface FutureCallback extends futures.FutureCallback<Object> {}
