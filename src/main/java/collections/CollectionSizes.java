/*
 * Returns a Collection's size, or the given default for any other Iterable.
 */
package collections;

import java.util.Collection;

public final class CollectionSizes {
    public static int collectionSizeOrDefault(Iterable it, int d) {
        return it instanceof Collection ? ((Collection) it).size() : d;
    }
}
