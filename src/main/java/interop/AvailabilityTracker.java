/*
 * Holds a lock object, an active flag that starts true, the last state, a pending count and
 * listeners.
 */
package interop;

import java.util.ArrayList;

public class AvailabilityTracker {
    public final Object lock = new Object();
    public volatile boolean active = true;
    public Object lastState;
    public int pendingCount;
    public final ArrayList<Object> listeners = new ArrayList<>();
}
