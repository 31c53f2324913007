/*
 * Holds one int, set in the constructor and final.
 */
package j4;

public class e_2 {
    public final int a;

    public e_2(int a) { this.a = a; }
}
