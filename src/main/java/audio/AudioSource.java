package audio;

import java.util.concurrent.Executor;
import tasks.CallbackRunnable;

/** State codes as in media.Ordinals: 1 configured, 2 started, 3 paused, 4 released. */
public class AudioSource {
    /**
     * Starts at 1, configured.
     */
    public int state = 1;
    public Executor callbackExecutor;
    public CallbackRunnable callback;
}
