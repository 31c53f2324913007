/*
 * Holds the delivery backends keyed by name and a work guard, plus one logger shared by every
 * instance. SharedTask casts the work guard to an EventStore to store events.
 */
package scheduling;

import backends.DeliveryBackend;
import java.util.HashMap;
import java.util.logging.Logger;
import sync.WorkGuard;

public class EventScheduler {
    public static final Logger logger = Logger.getLogger("EventScheduler");

    public final HashMap<String, DeliveryBackend> backendRegistry;
    public final WorkGuard workGuard;

    public EventScheduler(HashMap<String, DeliveryBackend> backendRegistry, WorkGuard workGuard) {
        this.backendRegistry = backendRegistry;
        this.workGuard = workGuard;
    }
}
