package encoder;

import java.util.HashMap;
import java.util.concurrent.Executor;
import pipeline.StateObserver;
import state.StateValue;

/** A current value and its observers, each with the executor it is called on. */
public class ObservableState {
    public final HashMap<StateObserver, Executor> observers = new HashMap<>();
    /**
     * Volatile, so readers on other threads see the latest value without locking.
     */
    public volatile StateValue currentValue;

    public ObservableState(StateValue currentValue) { this.currentValue = currentValue; }
}
