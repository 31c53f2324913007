/*
 * A volatile current value, so a write on one thread is seen by later reads on others.
 */
package camera;

public class ValueState {
    public volatile Object current;

    public ValueState(Object current) { this.current = current; }
}
