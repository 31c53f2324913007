/*
 * Immutable snapshot of the editing text and its composing span bounds, all set once in the
 * constructor.
 */
package textinput;

/** Text with its composing span (-1 when none). */
public class EditingState {
    public final String text;
    public final int composingStart;
    public final int composingEnd;

    public EditingState(String text, int composingStart, int composingEnd) {
        this.text = text;
        this.composingStart = composingStart;
        this.composingEnd = composingEnd;
    }
}
