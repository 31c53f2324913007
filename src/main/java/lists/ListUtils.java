/*
 * arrayListOf copies the array into a new resizable ArrayList, unlike the fixed-size view that
 * Arrays.asList returns.
 */
package lists;

import java.util.ArrayList;
import java.util.Arrays;

public final class ListUtils {
  public static <T> ArrayList<T> arrayListOf(T[] items) {
    return new ArrayList<>(Arrays.asList(items));
  }
}
