/*
 * Wraps an AudioRecord with its started and released flags, the callback and its executor, and the
 * routing listener registered for it.
 */
package audio;

import android.media.AudioRecord;
import com.google.android.gms.internal.mlkit_vision_face_bundled.StateChecks;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import recording.AudioCallback;

public class AudioStream {
    public final AudioRecord audioRecord;
    public final AtomicBoolean started = new AtomicBoolean();
    public boolean released;
    public AudioCallback callback;
    public Executor callbackExecutor;
    public RoutingListener routingListener;

    public AudioStream(AudioRecord audioRecord) { this.audioRecord = audioRecord; }

    /**
     * Passes !released to StateChecks.checkState, so the check fails once released is set.
     */
    public void checkNotReleased() { StateChecks.checkState("AudioStream has been released.", !released); }
}
