/*
 * Completes the wrapped future with a value or a throwable. FutureAdapter hands one of these to
 * each Resolver.
 */
package completion;

public class FutureCompleter {
    public final CompleterFuture future;

    public FutureCompleter(CompleterFuture future) { this.future = future; }

    public void set(Object value) { future.complete(value); }

    public void setException(Throwable t) { future.completeExceptionally(t); }
}
