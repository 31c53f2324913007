/*
 * Holds the camera runtime's thread config, handler, lock, camera list, lifecycle state, and its
 * init and shutdown futures.
 */
package camera;

import android.os.Handler;
import cameracore.ThreadConfig;
import java.util.ArrayList;
import java.util.concurrent.Future;
import listenable.PendingResult;

/** The camera runtime; state 1 uninitialized, 2 initializing, 3 init error, 4 initialized, 5 shut down. */
public class CameraRuntime {
    public final ThreadConfig threadConfig;
    /**
     * TaggedResolver kind 7 quits this handler's looper safely during shutdown.
     */
    public final Handler handler;
    public final Object lock = new Object();
    public final ArrayList cameras = new ArrayList();
    public int state = 1;
    public PendingResult initTask;
    public PendingResult shutdownFuture;

    public CameraRuntime(ThreadConfig threadConfig, Handler handler) {
        this.threadConfig = threadConfig;
        this.handler = handler;
    }

    /**
     * Cancels with interruption allowed, so a task already running has its thread interrupted.
     */
    public static void cancel(Future task) { task.cancel(true); }
}
