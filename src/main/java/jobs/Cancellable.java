/*
 * Jobs that take a cause when cancelled; ScopeSupport.cancel passes null.
 */
package jobs;

public interface Cancellable {
    void cancel(Throwable cause);
}
