/*
 * Two untyped objects held as a first and a second that never change.
 */
package pairs;

public class IndexedPair {
    public final Object first;
    public final Object second;

    public IndexedPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
