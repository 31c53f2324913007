package completion;

import java.util.concurrent.CompletableFuture;

/** A future completed by its producer. */
public class ResultSource extends CompletableFuture<Object> {
    public void setResult(Object result) { complete(result); }

    public void setException(Exception e) { completeExceptionally(e); }
}
