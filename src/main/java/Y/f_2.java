package Y;

public class f_2 {
    /** Option key of the executor. */
    public static final Object J = new Object();
}
