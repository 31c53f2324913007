package Y;

public class k_2 {
    /** Option key of the target name. */
    public static final Object K = new Object();
}
