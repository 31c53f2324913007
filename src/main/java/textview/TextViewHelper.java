/*
 * Holds a reference to one TextView in a final field.
 */
package textview;

import android.widget.TextView;

public class TextViewHelper {
    public final TextView view;

    public TextViewHelper(TextView view) { this.view = view; }
}
