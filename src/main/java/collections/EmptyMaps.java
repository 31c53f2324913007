/*
 * Shares the JDK's immutable empty map through one static field.
 */
package collections;

import java.util.Collections;
import java.util.Map;

public final class EmptyMaps {
    public static final Map instance = Collections.emptyMap();
}
