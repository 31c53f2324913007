/*
 * Future callback that acts only when kind is 18 and ignores every other kind. It completes an
 * encoder session's request future, either with the configured value or with the failure. On
 * failure it also logs the error.
 */
package tasks;

import com.google.android.gms.internal.mlkit_vision_face_bundled.CameraLogger;
import futureutils.FutureCallback;
import recording.EncoderSession;
import recording.SurfaceRequestHandler;

/** Kind 18: a configured session services its request, unless the recorder has moved on. */
public class CallbackRunnable implements FutureCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onSuccess(Object value) {
        EncoderSession session = (EncoderSession) second;
        // The check compares references, so a session that is no longer the recorder's current one
        // never gets its future completed by this callback.
        if (kind == 18 && ((SurfaceRequestHandler) first).recorder.encoderSession == session) {
            session.request.completion.future.complete(value);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Unlike onSuccess, a failure is not checked against the recorder's current session.
        if (kind != 18) return;
        CameraLogger.error("Recorder", "VideoEncoder configuration failed", t);
        ((EncoderSession) second).request.completion.future.completeExceptionally(t);
    }
}
