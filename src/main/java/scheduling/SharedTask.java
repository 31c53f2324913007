/*
 * Serves two roles through untyped fields. As a CriticalSection, execute appends an event to a
 * store's per-backend list. As a Resolver, attachCompleter builds an encoder on the background
 * executor and completes the future with it. Which role applies depends on what the caller passes
 * as first, second and third.
 */
package scheduling;

import compat.Resolver;
import completion.FutureCompleter;
import encoder.EncoderConfig;
import java.util.ArrayList;
import persistence.CriticalSection;
import persistence.EventStore;
import recording.EncoderSession;
import transport.TransportEvent;
import transport.TransportTarget;

/**
 * Kind 0 (critical section): stores an event under its backend. Kind 4 (resolver): builds the
 * session's encoder from the config on the background executor.
 */
public class SharedTask implements CriticalSection, Resolver {
    public final Object first;
    public final Object second;
    public final Object third;

    public SharedTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object execute() {
        // first must be an EventScheduler whose work guard is an EventStore, second a
        // TransportTarget and third a TransportEvent, or a ClassCastException is thrown.
        EventStore store = (EventStore) ((EventScheduler) first).workGuard;
        String backend = ((TransportTarget) second).backendName;
        // The first event for a backend creates that backend's list.
        store.events.computeIfAbsent(backend, k -> new ArrayList<>()).add((TransportEvent) third);
        return null;
    }

    @Override
    public void attachCompleter(FutureCompleter completer) {
        EncoderSession session = (EncoderSession) first;
        // Here first must be an EncoderSession and third an EncoderConfig; a RuntimeException from
        // the factory fails the future instead of escaping the task.
        session.backgroundExecutor.execute(() -> {
            try {
                completer.set(session.encoderFactory.apply((EncoderConfig) third));
            } catch (RuntimeException e) {
                completer.setException(e);
            }
        });
    }
}
