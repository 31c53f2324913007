package media;

import java.util.concurrent.CompletableFuture;

/** Done once the request has been serviced. */
public class RequestCompletion {
    /**
     * Each instance has its own future. Only the first completion counts, and later ones are
     * ignored.
     */
    public final CompletableFuture<Object> future = new CompletableFuture<>();
}
