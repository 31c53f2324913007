/*
 * A volatile reference updated atomically through the shared FIELD_UPDATER.
 */
package atomic;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class AtomicRef {
    public static final AtomicReferenceFieldUpdater<AtomicRef, Object> FIELD_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(AtomicRef.class, Object.class, "value");
    /**
     * The updater finds this field by its name and requires it to be volatile.
     */
    public volatile Object value;

    public AtomicRef(Object value) { this.value = value; }
}
