/*
 * Provides static null checks that throw NullPointerException with no message, a parameter-name
 * message or an expression message, plus an equality test that tolerates null.
 */
package checks;

/** Null checks. */
public final class Checks {
    private Checks() {}

    public static void notNull(Object value) {
        if (value == null) throw new NullPointerException();
    }

    public static void notNullParameter(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static void notNullValue(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    /**
     * Two nulls are equal and a null never equals a non-null; otherwise a.equals(b) decides.
     */
    public static boolean areEqual(Object a, Object b) { return a == null ? b == null : a.equals(b); }
}
