/*
 * Receives either a future's result or the failure it ended with.
 */
package futures;

public interface FutureCallback<V> {
    void onSuccess(V result);
    void onFailure(Throwable t);
}
