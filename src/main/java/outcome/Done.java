package outcome;

/** The success value of an outcome. */
public final class Done {
    /**
     * The only instance, since the constructor is private.
     */
    public static final Done VALUE = new Done();

    private Done() {}
}
