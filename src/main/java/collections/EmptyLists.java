/*
 * Shares the JDK's immutable empty list through one static field.
 */
package collections;

import java.util.Collections;
import java.util.List;

public final class EmptyLists {
    public static final List instance = Collections.emptyList();
}
