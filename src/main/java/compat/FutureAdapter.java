package compat;

import completion.CompleterFuture;
import completion.FutureCompleter;

public final class FutureAdapter {
    private FutureAdapter() {}

    /** A new future whose completer goes to the resolver; a throwing resolver fails it. */
    public static CompleterFuture getFuture(Resolver resolver) {
        // The future exists before the resolver runs, so a throw can still fail it.
        CompleterFuture future = new CompleterFuture();
        try {
            resolver.attachCompleter(new FutureCompleter(future));
        } catch (Exception e) {
            future.completeExceptionally(e);
        }
        // Returned even when the resolver threw; it has then already failed with that exception.
        return future;
    }
}
