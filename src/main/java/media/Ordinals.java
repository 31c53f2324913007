package media;

/**
 * Code 1 gives 0 and 3 gives 2. Code 0 yields -1, unchecked.
 */
public final class Ordinals {
    private Ordinals() {}

    /** State codes start at 1; their index starts at 0. */
    public static int of(int code) { return code - 1; }
}
