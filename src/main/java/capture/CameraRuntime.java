/*
 * Groups a PresenceSource, an Android HandlerThread and an Executor into one object whose three
 * fields are public, final and set only by the constructor.
 */
package capture;

import android.os.HandlerThread;
import java.util.concurrent.Executor;
import presence.PresenceSource;

public class CameraRuntime {
    public final PresenceSource presence;
    public final HandlerThread handlerThread;
    public final Executor executor;

    public CameraRuntime(PresenceSource presence, HandlerThread handlerThread, Executor executor) {
        this.presence = presence;
        this.handlerThread = handlerThread;
        this.executor = executor;
    }
}
