// Stands in for Flutter's editable text state with its listeners.
package io.flutter.plugin.editing;

import android.text.SpannableStringBuilder;
import android.view.View;
import java.util.ArrayList;
import textinput.EditingState;

public class ListenableEditingState extends SpannableStringBuilder {
    public final ArrayList<TextInputPlugin> b = new ArrayList<>();
    public final View c;

    public ListenableEditingState(EditingState state, View view) {
        c = view;
        if (state != null) f(state);
    }

    public void a(TextInputPlugin listener) { b.add(listener); }

    public void e(TextInputPlugin listener) { b.remove(listener); }

    public void f(EditingState state) { replace(0, length(), state.text); }
}
