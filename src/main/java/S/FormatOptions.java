package S;

public class FormatOptions {
    /** Option keys: RAW_JPEG_MODE, a nonzero value asks for two output formats; INPUT_FORMAT, the input format. */
    public static final Object RAW_JPEG_MODE = new Object();
    /**
     * The keys are distinct Objects, so map lookups match these instances only.
     */
    public static final Object INPUT_FORMAT = new Object();
}
