/*
 * Bundles an availability tracker, a camera id collector and a lazily obtained graph handle, plus
 * a stop flag. The flag is an AtomicBoolean, so threads can set and test it atomically; it starts
 * false.
 */
package presence;

import flows.CameraIdCollector;
import interop.AvailabilityTracker;
import java.util.concurrent.atomic.AtomicBoolean;
import lazily.LazyValue;

public class PresenceSource {
    public final AtomicBoolean stopped = new AtomicBoolean();
    public final AvailabilityTracker tracker;
    public final CameraIdCollector idCollector;
    public final LazyValue graphHandle;

    public PresenceSource(AvailabilityTracker tracker, CameraIdCollector idCollector, LazyValue graphHandle) {
        this.tracker = tracker;
        this.idCollector = idCollector;
        this.graphHandle = graphHandle;
    }
}
