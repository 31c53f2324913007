/*
 * Nests an Autofill holder inside the configuration. Autofill carries one EditingState snapshot.
 */
package textinput;

public class InputConfiguration {
    public final Autofill autofill;

    public InputConfiguration(Autofill autofill) { this.autofill = autofill; }

    public static class Autofill {
        public final EditingState editState;

        public Autofill(EditingState editState) { this.editState = editState; }
    }
}
