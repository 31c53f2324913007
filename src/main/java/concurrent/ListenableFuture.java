/*
 * A Future subtype that declares no methods of its own here.
 */
package concurrent;

import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {}
