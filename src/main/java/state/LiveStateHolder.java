/*
 * Holds one mutable LiveData instance in a final public field.
 */
package state;

import androidx.lifecycle.MutableLiveData;

public class LiveStateHolder {
    public final MutableLiveData liveState;

    public LiveStateHolder(MutableLiveData liveState) { this.liveState = liveState; }
}
