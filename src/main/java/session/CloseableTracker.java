/*
 * Keeps a thread-safe set of tracked references; untrack removes one and does nothing if it is
 * absent.
 */
package session;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The closeables still being tracked. */
public class CloseableTracker {
    public final Set<TrackedReference> tracked = ConcurrentHashMap.newKeySet();

    public void untrack(TrackedReference ref) { tracked.remove(ref); }
}
