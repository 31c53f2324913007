/*
 * A plain CompletableFuture of Object under its own type name.
 */
package futures;

import java.util.concurrent.CompletableFuture;

public class PendingFuture extends CompletableFuture<Object> {}
