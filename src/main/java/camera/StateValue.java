/*
 * Wraps a single value, fixed at construction.
 */
package camera;

public class StateValue {
    public final Object value;

    public StateValue(Object value) { this.value = value; }
}
