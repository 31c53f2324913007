/*
 * Creates ListBuilder objects and treats a builder itself as the built List, returning it without
 * copying; listOf wraps one element in an immutable singleton list.
 */
package collections;

import builders.ListBuilder;
import java.util.Collections;
import java.util.List;

public final class ListBuilders {
    public static ListBuilder newBuilder() {
        return new ListBuilder();
    }

    public static List build(ListBuilder b) {
        return b;
    }

    public static List listOf(Object o) {
        return Collections.singletonList(o);
    }
}
