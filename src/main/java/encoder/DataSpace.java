package encoder;

/** A codec color data space; the constants are compared by identity. */
public final class DataSpace {
    public static final DataSpace UNSPECIFIED = new DataSpace();
    public static final DataSpace FALLBACK = new DataSpace();
    public static final DataSpace BT2020_HLG = new DataSpace();

    /**
     * The constructor is private, so only these three instances exist and identity comparison
     * holds.
     */
    private DataSpace() {}
}
