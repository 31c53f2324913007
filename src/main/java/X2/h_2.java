/*
 * Holds a single shared instance in the public static field b.
 */
package X2;

public class h_2 {
    public static final h_2 b = new h_2();
}
