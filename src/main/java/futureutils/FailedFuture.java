/*
 * A PendingFuture that is completed exceptionally with the given cause when it is built.
 */
package futureutils;

import futures.PendingFuture;

public class FailedFuture extends PendingFuture {
    public FailedFuture(int kind, Throwable cause) { completeExceptionally(cause); }
}
