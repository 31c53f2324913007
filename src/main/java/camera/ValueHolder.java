/*
 * Holds one ValueState, fixed at construction.
 */
package camera;

public class ValueHolder {
    public final ValueState state;

    public ValueHolder(ValueState state) { this.state = state; }
}
