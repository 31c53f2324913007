package camera;

/** Keeps the last value it observed. */
public class ValueObserver {
    /**
     * Volatile, so a read on another thread sees the last observed value.
     */
    public volatile Object value;

    public void onValue(Object value) { this.value = value; }
}
