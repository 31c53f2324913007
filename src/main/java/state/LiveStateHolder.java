package state;

import androidx.lifecycle.B_2;

public class LiveStateHolder {
    public final B_2 liveState;

    public LiveStateHolder(B_2 liveState) { this.liveState = liveState; }
}
