/*
 * Wraps one untyped payload object in a final field.
 */
package views;

public class ViewState {
    public final Object payload;

    public ViewState(Object payload) { this.payload = payload; }
}
