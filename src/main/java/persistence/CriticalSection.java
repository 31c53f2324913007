/*
 * Work that EventStore.runCriticalSection runs while the store's lock is held.
 */
package persistence;

public interface CriticalSection {
    Object execute();
}
