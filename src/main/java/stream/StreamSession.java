package stream;

import java.util.function.Function;
import media.ColorRange;

public class StreamSession {
    public final Function<ColorRange, ?> delegate;
    public volatile boolean ready;

    public StreamSession(Function<ColorRange, ?> delegate) { this.delegate = delegate; }
}
