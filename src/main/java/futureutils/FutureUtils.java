/*
 * Static helpers for PendingFuture. addCallback relays completion to a callback on the given
 * executor. nonCancellable builds a separate future that copies the source's outcome.
 */
package futureutils;

import futures.PendingFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

public final class FutureUtils {
    private FutureUtils() {}

    public static void addCallback(PendingFuture future, FutureCallback callback, Executor executor) {
        future.whenCompleteAsync((v, t) -> {
            // On failure, a CompletionException that has a cause is unwrapped, so onFailure gets
            // the inner exception.
            if (t == null) callback.onSuccess(v);
            else callback.onFailure(t instanceof CompletionException && t.getCause() != null ? t.getCause() : t);
        }, executor);
    }

    /** Follows the source; cancelling the result leaves the source alone. */
    public static PendingFuture nonCancellable(PendingFuture source) {
        PendingFuture result = new PendingFuture();
        source.whenComplete((v, t) -> {
            // Only the copy is completed here, so the source is never written through this link.
            if (t == null) result.complete(v); else result.completeExceptionally(t);
        });
        return result;
    }
}
