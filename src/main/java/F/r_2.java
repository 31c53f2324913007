package F;

public class r_2 {
    /** A quirk found by the lookup turns the flag on. */
    public static boolean c(Object quirk) { return quirk != null; }
}
