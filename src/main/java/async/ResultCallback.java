/*
 * A FutureCallback over Object results, with no members of its own.
 */
package async;

public interface ResultCallback extends futures.FutureCallback<Object> {}
