/*
 * Immutable holder of a single int, fixed when the constructor runs.
 */
package I4;

public class b_2 {
    public final int a;

    public b_2(int a) { this.a = a; }
}
