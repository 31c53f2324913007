/*
 * Holds an integer kind fixed at construction and has no other behavior.
 */
package time;

public class Clock {
    public final int kind;

    public Clock(int kind) { this.kind = kind; }
}
