/*
 * toLongOrNull returns null for null or unparsable text, such as "12a" or any value beyond the
 * long range.
 */
package parsing;

public final class NumberParsing {
    public static Long toLongOrNull(String s) {
        try {
            return s == null ? null : Long.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
