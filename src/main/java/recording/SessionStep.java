/*
 * A Resolver whose attachCompleter stores the given completer on the session, where
 * SessionCallback later completes it.
 */
package recording;

import compat.Resolver;
import completion.FutureCompleter;

/** Keeps the completer of the session's release (0) or ready (1) future. */
public class SessionStep implements Resolver {
    public final EncoderSession session;
    public final int kind;

    public SessionStep(EncoderSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void attachCompleter(FutureCompleter completer) {
        // Any kind other than 0 is treated as ready.
        if (kind == 0) session.releaseCompleter = completer; else session.readyCompleter = completer;
    }
}
