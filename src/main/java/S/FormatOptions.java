package S;

public class FormatOptions {
    /** Option keys: g, a nonzero value asks for two output formats; f, the input format. */
    public static final Object g = new Object();
    public static final Object f = new Object();
}
