package instances;

import app.plugin.dispatch.TaggedDelegate;
import inject.ValueSource;

/** Instance number n is a new TaggedDelegate of kind n. */
public final class Instances {
    /**
     * Each get creates a new delegate; nothing is cached.
     */
    public static ValueSource of(int n) { return () -> new TaggedDelegate(n); }
}
