/*
 * A static-only helper whose immediateFuture wraps a value in a future that is already done.
 */
package futures;

import concurrent.ListenableFuture;

public final class Futures {
    private Futures() {}

    public static <V> ListenableFuture<V> immediateFuture(V value) { return new ImmediateFuture<>(value); }
}
