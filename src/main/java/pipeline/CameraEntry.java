/*
 * Pairs a camera id with LiveData of its state; the getters return the same final fields.
 */
package pipeline;

import androidx.lifecycle.LiveData;

public class CameraEntry {
    public final String id;
    public final LiveData stateData;

    public CameraEntry(String id, LiveData stateData) {
        this.id = id;
        this.stateData = stateData;
    }

    public String getId() { return id; }

    public LiveData getStateData() { return stateData; }
}
