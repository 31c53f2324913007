package persistence;

import java.util.ArrayList;
import java.util.HashMap;
import sync.WorkGuard;
import transport.TransportEvent;

/** Stored events per backend; writes run one at a time under the store's lock. */
public class EventStore implements WorkGuard {
    public final HashMap<String, ArrayList<TransportEvent>> events = new HashMap<>();

    /**
     * Synchronized on this store, so two sections never run at once.
     */
    public synchronized Object runCriticalSection(CriticalSection section) { return section.execute(); }
}
