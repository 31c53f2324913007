/*
 * Holds its value from construction, so both get methods return it at once and ignore any timeout.
 * cancel always returns false, and isCancelled is always false.
 */
package futures;

import concurrent.ListenableFuture;
import java.util.concurrent.TimeUnit;

// A future that is done from the start.
public class ImmediateFuture<V> implements ListenableFuture<V> {
    public final V value;

    public ImmediateFuture(V value) { this.value = value; }

    @Override
    public boolean cancel(boolean mayInterrupt) { return false; }

    @Override
    public boolean isCancelled() { return false; }

    @Override
    public boolean isDone() { return true; }

    @Override
    public V get() { return value; }

    @Override
    public V get(long timeout, TimeUnit unit) { return value; }
}
