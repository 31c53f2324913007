package S;

public class Z0_2 {
    /** Option key of the capture config unpacker. */
    public static final Object v = new Object();
}
