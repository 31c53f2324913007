/*
 * Static string-joining helpers: startBuilder returns a StringBuilder already holding five parts,
 * so callers can keep appending, and the others join two or three strings with plus.
 */
package strings;

public final class StringConcat {
    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }
}
