/*
 * Completes an encoder session's configuration. Success sets state 4 and completes the ready
 * future with the encoder. Failure sets state 5, fails the ready future and completes the release
 * future with null. SessionStep must have stored both completers first, or a NullPointerException
 * is thrown.
 */
package sessioncallbacks;

import futureutils.FutureCallback;
import recording.EncoderSession;

/** Kind 27: the session's configuration outcome makes it ready, or releases it. */
public class SessionCallback implements FutureCallback {
    public final EncoderSession session;

    public SessionCallback(int kind, EncoderSession session) {
        this.session = session;
    }

    @Override
    public void onSuccess(Object encoder) {
        session.state = 4;
        session.readyCompleter.set(encoder);
    }

    @Override
    public void onFailure(Throwable t) {
        session.state = 5;
        session.readyCompleter.setException(t);
        session.releaseCompleter.set(null);
    }
}
