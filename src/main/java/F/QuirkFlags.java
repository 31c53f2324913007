package F;

/**
 * The flag is on exactly when the quirk lookup returned a non-null value.
 */
public class QuirkFlags {
    /** A quirk found by the lookup turns the flag on. */
    public static boolean isSet(Object quirk) { return quirk != null; }
}
