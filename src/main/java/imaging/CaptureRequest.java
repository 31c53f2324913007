/*
 * Tracks one capture: its callback target, its future, and aborted and completed flags.
 * markComplete sets completed, while aborted is set only through the public field.
 */
package imaging;

import java.util.concurrent.Future;

public class CaptureRequest {
    public final CallbackTarget target;
    public final Future<?> captureFuture;
    public boolean aborted;
    public boolean completed;

    public CaptureRequest(CallbackTarget target, Future<?> captureFuture) {
        this.target = target;
        this.captureFuture = captureFuture;
    }

    public void markComplete() { completed = true; }
}
