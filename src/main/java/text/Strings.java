/*
 * startsWith compares only the prefix-length region, optionally ignoring case, and a prefix longer
 * than s fails.
 */
package text;

public final class Strings {
  public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
    return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
  }
}
