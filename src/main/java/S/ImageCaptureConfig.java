package S;

import java.util.Map;

/** A capture config: its options and output format. */
public class ImageCaptureConfig {
    /** Option keys: BUFFER_FORMAT, the buffer format; T, one construction doesn't support. */
    public static final Object BUFFER_FORMAT = new Object();
    public static final Object T = new Object();
    public final Map<Object, Object> options;
    public final int outputFormat;

    public ImageCaptureConfig(Map<Object, Object> options, int outputFormat) { this.options = options; this.outputFormat = outputFormat; }

    /**
     * A key present with a null value gives null, not the default. Only an absent key gives the
     * default.
     */
    public Object retrieve(Object option, Object defaultValue) { return options.containsKey(option) ? options.get(option) : defaultValue; }

    public int getOutputFormat() { return outputFormat; }
}
