/*
 * A runnable whose behaviour is chosen by kind.
 */
package audio;

import pipeline.StateObserver;
import state.StateValue;

public class AudioTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public AudioTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // Only kind 7 acts: it hands second, as a StateValue, to first, as a StateObserver; other
        // kinds do nothing.
        if (kind == 7) ((StateObserver) first).onNewData((StateValue) second);
    }
}
