/*
 * Holds the EditText it was built for and nothing else.
 */
package emoji;

import android.widget.EditText;

public class EditTextHelper {
    public final EditText editText;

    public EditTextHelper(EditText editText) { this.editText = editText; }
}
