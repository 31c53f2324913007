/*
 * An immediate future that also serves as a PendingResult; EMPTY is a shared one completed with
 * null.
 */
package async;

import futures.ImmediateFuture;
import listenable.PendingResult;

/** A future completed from the start. */
public class CompletedFuture extends ImmediateFuture<Object> implements PendingResult {
    public static final PendingResult EMPTY = new CompletedFuture(null);

    public CompletedFuture(Object value) { super(value); }
}
