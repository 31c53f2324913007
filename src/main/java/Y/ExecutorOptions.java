package Y;

/**
 * The key is a plain Object, so lookups match this instance only.
 */
public class ExecutorOptions {
    /** Option key of the executor. */
    public static final Object EXECUTOR = new Object();
}
