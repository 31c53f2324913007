/*
 * Weak reference to a closeable, which lets the closeable be collected while tracked.
 */
package session;

import java.lang.ref.WeakReference;

public class TrackedReference extends WeakReference<AutoCloseable> {
    public TrackedReference(AutoCloseable closeable) { super(closeable); }
}
