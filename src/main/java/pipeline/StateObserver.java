package pipeline;

import state.StateValue;

/** Keeps the last value it was given. */
public class StateObserver {
    public volatile StateValue value;

    /**
     * Only the latest value is kept, and each call overwrites the last.
     */
    public void onNewData(StateValue value) { this.value = value; }
}
