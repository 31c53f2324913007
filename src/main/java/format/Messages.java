package format;

public final class Messages {
  /** prefix, value and suffix, a space before the suffix. */
  public static String format(int value, String prefix, String suffix) {
    // There is no space after the prefix: format(3, "Took", "ms") gives "Took3 ms".
    return prefix + value + " " + suffix;
  }
}
