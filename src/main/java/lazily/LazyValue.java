package lazily;

import java.util.function.Supplier;

/** A value created on first getValue(). */
public class LazyValue {
    /**
     * A non-null init means the value is not built yet; getValue clears init only after get
     * succeeds, so a supplier that throws is retried on the next call.
     */
    private Supplier<?> init;
    private Object value;

    public LazyValue(Supplier<?> init) { this.init = init; }

    public synchronized boolean isInitialized() { return init == null; }

    public synchronized Object getValue() {
        if (init != null) {
            value = init.get();
            init = null;
        }
        return value;
    }
}
