package futures;

import java.util.concurrent.CompletableFuture;
import listenable.PendingResult;

/** A future that a resolver completes; create hands the new future to it as its completer. */
public class FutureAdapter extends CompletableFuture<Object> implements PendingResult {
    public interface Resolver {
        /**
         * Receives the new future itself; completing it completes what create returned.
         */
        void attachCompleter(FutureAdapter completer);
    }

    /**
     * The resolver runs before create returns, so the future may already be complete when it is
     * returned.
     */
    public static FutureAdapter create(Resolver resolver) {
        FutureAdapter future = new FutureAdapter();
        resolver.attachCompleter(future);
        return future;
    }
}
