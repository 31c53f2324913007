package X;

import java.util.concurrent.Executor;

/** Future helpers. */
public class SettableFutures {
    /** The future itself: its listeners see its own completion. */
    public static SettableFuture nonCancellable(SettableFuture f) { return f; }

    /** Runs `fn` on the value of `in` on `executor`; the result completes with the future `fn` gives. */
    public static SettableFuture transformAsync(SettableFuture in, c0.DualSurfaceOutput fn, Executor executor) {
        // An error of `in` goes to the result without calling `fn`. An exception thrown by `fn`,
        // or a null future from it, completes the result with that exception. The result completes
        // on the thread that completes fn's future.
        SettableFuture out = new SettableFuture();
        in.addListener(() -> {
            if (in.error != null) { out.complete(null, in.error); return; }
            try {
                SettableFuture r = fn.apply(in.value);
                r.addListener(() -> out.complete(r.value, r.error), Runnable::run);
            } catch (Exception e) {
                out.complete(null, e);
            }
        }, executor);
        return out;
    }

    /** Reports the outcome of `f` to `callback` on `executor`. */
    public static void addCallback(SettableFuture f, Y2.TaggedPair callback, Executor executor) {
        // The error is checked first. A null error counts as success, even when the value is null
        // too.
        f.addListener(() -> {
            if (f.error != null) callback.onFailure(f.error);
            else callback.onSuccess(f.value);
        }, executor);
    }
}
