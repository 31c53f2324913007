package Y;

/**
 * The key is a plain Object, so lookups match this instance only.
 */
public class TargetNameOptions {
    /** Option key of the target name. */
    public static final Object TARGET_NAME = new Object();
}
