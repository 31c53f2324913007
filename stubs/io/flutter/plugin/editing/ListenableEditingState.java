// Stands in for Flutter's editable text state with its listeners.
package io.flutter.plugin.editing;

import android.text.SpannableStringBuilder;
import android.view.View;
import java.util.ArrayList;
import textinput.EditingState;

public class ListenableEditingState extends SpannableStringBuilder {
    public final ArrayList<TextInputPlugin> listeners = new ArrayList<>();
    public final View view;

    public ListenableEditingState(EditingState state, View view) {
        this.view = view;
        if (state != null) setEditingState(state);
    }

    public void addEditingStateListener(TextInputPlugin listener) { listeners.add(listener); }

    public void removeEditingStateListener(TextInputPlugin listener) { listeners.remove(listener); }

    /**
     * Only the text is replaced; Flutter's version also sets the selection and composing range.
     */
    public void setEditingState(EditingState state) { replace(0, length(), state.text); }
}
