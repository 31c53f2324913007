/*
 * Static helpers that register and unregister a RoutingListener as an AudioRecord's recording
 * callback.
 */
package audiocompat;

import android.media.AudioRecord;
import audio.RoutingListener;
import java.util.concurrent.Executor;

/** Recording-callback registration, API 29 and above. */
public final class AudioRecordCompat {
    /**
     * Private constructor: static use only.
     */
    private AudioRecordCompat() {}

    public static void addRoutingListener(AudioRecord record, Executor executor, RoutingListener listener) {
        // The executor decides which thread runs the listener's callbacks.
        record.registerAudioRecordingCallback(executor, listener);
    }

    public static void removeRoutingListener(AudioRecord record, RoutingListener listener) {
        record.unregisterAudioRecordingCallback(listener);
    }
}
