package audio;

import android.media.AudioManager;

/** The recording callback registered for its stream's AudioRecord. */
public class RoutingListener extends AudioManager.AudioRecordingCallback {
    /**
     * Ignores its stream argument; nothing links the callback to that stream.
     */
    public RoutingListener(AudioStream stream) {}
}
