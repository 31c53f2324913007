package futures;

import java.util.concurrent.CompletableFuture;

/** A future completed through set. */
public class Completer extends CompletableFuture<Object> {
    public boolean set(Object value) { return complete(value); }
}
