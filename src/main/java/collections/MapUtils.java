/*
 * Turns IndexedPair items into an insertion-ordered map; a repeated first value keeps its original
 * position but takes the last second value.
 */
package collections;

import java.util.LinkedHashMap;
import java.util.Map;
import pairs.IndexedPair;

public final class MapUtils {
    public static Map toMap(Iterable pairs) {
        Map m = new LinkedHashMap<>();
        for (Object o : pairs) {
            m.put(((IndexedPair) o).first, ((IndexedPair) o).second);
        }
        return m;
    }
}
