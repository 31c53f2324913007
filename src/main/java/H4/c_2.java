/*
 * Immutable pair of an object reference and an int, both set at construction.
 */
package H4;

public class c_2 {
    public final Object a;
    public final int b;

    public c_2(Object a, int b) { this.a = a; this.b = b; }
}
