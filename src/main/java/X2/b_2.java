/*
 * Holds a single shared instance in the public static field a.
 */
package X2;

public class b_2 {
    public static final b_2 a = new b_2();
}
