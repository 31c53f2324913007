/*
 * A CaptureSession that passes its color-range function straight to the parent constructor.
 */
package stream;

import capture.CaptureSession;
import java.util.function.Function;
import media.ColorRange;

public class StreamSession extends CaptureSession {
    public StreamSession(Function<ColorRange, ?> delegate) { super(delegate); }
}
