package F;

public class QuirkFlags {
    /** A quirk found by the lookup turns the flag on. */
    public static boolean c(Object quirk) { return quirk != null; }
}
