package pipeline;

import androidx.lifecycle.A_2;

public class CameraEntry {
    public final String id;
    public final A_2 stateData;

    public CameraEntry(String id, A_2 stateData) {
        this.id = id;
        this.stateData = stateData;
    }

    public String getId() { return id; }

    public A_2 getStateData() { return stateData; }
}
