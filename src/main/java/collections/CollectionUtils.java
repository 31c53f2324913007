/*
 * Supplies Kotlin-style helpers over raw Iterables and Lists: chunking, joining into a string,
 * dropping nulls, zipping into IndexedPair objects, deduplicating in order, and taking or dropping
 * the first element. Each helper that returns a collection builds a new one instead of changing
 * its input.
 */
package collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import pairs.IndexedPair;

public final class CollectionUtils {
    public static List<List> chunked(Iterable it, int size) {
        List<List> out = new ArrayList<>();
        List cur = null;
        for (Object o : it) {
            // A new chunk starts on the first element and whenever the current one is full; e.g.
            // five elements with size 2 give [[a,b],[c,d],[e]]. An empty input gives an empty
            // list, and a size of 0 or below is never reached, so all elements land in one chunk.
            if (cur == null || cur.size() == size) {
                out.add(cur = new ArrayList<>());
            }
            cur.add(o);
        }
        return out;
    }

    /** The mask is the Kotlin default-argument mask; null prefix/postfix mean none. */
    public static String joinToString(Iterable it, String sep, String prefix, String postfix, Function1 transform, int mask) {
        StringBuilder b = new StringBuilder(prefix == null ? "" : prefix);
        int n = 0;
        for (Object o : it) {
            // The separator goes before every element but the first, so [1,2,3] with ", " gives
            // "1, 2, 3".
            if (n++ > 0) {
                b.append(sep);
            }
            // Without a transform, StringBuilder.append(Object) uses String.valueOf, so null
            // elements appear as "null".
            b.append(transform == null ? o : transform.invoke(o));
        }
        return b.append(postfix == null ? "" : postfix).toString();
    }

    public static ArrayList filterNotNull(Iterable it) {
        ArrayList l = new ArrayList<>();
        for (Object o : it) {
            if (o != null) {
                l.add(o);
            }
        }
        return l;
    }

    public static ArrayList zip(Iterable a, Iterable b) {
        ArrayList l = new ArrayList<>();
        Iterator i = a.iterator(), j = b.iterator();
        // Stops at the shorter input, so [1,2,3] with [a,b] gives two pairs and drops 3.
        while (i.hasNext() && j.hasNext()) {
            l.add(new IndexedPair(i.next(), j.next()));
        }
        return l;
    }

    public static Set toSet(Iterable it) {
        // LinkedHashSet keeps each value at the position it first appeared, so [b,a,b] gives
        // [b,a].
        Set s = new LinkedHashSet<>();
        for (Object o : it) {
            s.add(o);
        }
        return s;
    }

    public static Object first(List l) {
        // An empty list makes get(0) throw IndexOutOfBoundsException.
        return l.get(0);
    }

    public static List dropFirst(List l) {
        // Copies the tail so later changes to the source don't reach the result; an empty list
        // makes subList(1, 0) throw.
        return new ArrayList<>(l.subList(1, l.size()));
    }
}
