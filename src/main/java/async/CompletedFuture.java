package async;

import java.util.concurrent.CompletableFuture;
import listenable.PendingResult;

/** A future completed from the start. */
public class CompletedFuture extends CompletableFuture<Object> implements PendingResult {
    public static final PendingResult EMPTY = new CompletedFuture(null);

    public CompletedFuture(Object value) { complete(value); }
}
