package audio;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import java.util.List;

/** Follows whether the system silences its stream's recording. */
public class RoutingListener extends AudioManager.AudioRecordingCallback {
    public final AudioStream stream;
    public volatile boolean silenced;

    public RoutingListener(AudioStream stream) { this.stream = stream; }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        for (AudioRecordingConfiguration c : configs) {
            if (c.getClientAudioSessionId() == stream.audioRecord.getAudioSessionId()) silenced = c.isClientSilenced();
        }
    }
}
