/*
 * Shares the JDK's immutable empty set through one static field.
 */
package collections;

import java.util.Collections;
import java.util.Set;

public final class EmptySets {
    public static final Set instance = Collections.emptySet();
}
