/*
 * A resource shared by lifecycle handles, with a lock, its set of users, and the completer and
 * future for its release.
 */
package camera;

import futures.Completer;
import java.util.HashSet;
import java.util.concurrent.Future;

public class SharedResource {
    public final Object lock = new Object();
    public final HashSet<LifecycleHandle> users = new HashSet<>();
    public Completer releaseCompleter;
    public Future<?> releaseFuture;
}
