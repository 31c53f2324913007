package app.dispatch;

import camera.CameraRuntime;
import futures.FutureAdapter;

/** Future bodies; kind 7 shuts a CameraRuntime's scheduler down and completes its shutdown future. */
public class TaggedResolver implements FutureAdapter.Resolver {
    public final int kind;
    public final Object target;

    public TaggedResolver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void attachCompleter(FutureAdapter completer) {
        // Any other kind leaves the completer untouched, so this body never completes its future.
        if (kind == 7) {
            ((CameraRuntime) target).handler.getLooper().quitSafely();
            // Completes only after quitSafely, which lets messages already due run before the
            // looper stops.
            completer.complete(null);
        }
    }
}
