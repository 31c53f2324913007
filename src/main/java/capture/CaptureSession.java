/*
 * Holds a function over ColorRange and a ready flag that starts false and, being volatile, is seen
 * across threads.
 */
package capture;

import java.util.function.Function;
import media.ColorRange;

public class CaptureSession {
    public final Function<ColorRange, ?> delegate;
    public volatile boolean ready;

    public CaptureSession(Function<ColorRange, ?> delegate) { this.delegate = delegate; }
}
