package S;

public class UnpackerOptions {
    /** Option key of the capture config unpacker. */
    public static final Object OPTION_UNPACKER = new Object();
}
