// Stands in for Flutter's editable text state with its listeners.
package io.flutter.plugin.editing;

import android.text.SpannableStringBuilder;
import android.view.View;
import java.util.ArrayList;
import textinput.EditingState;

public class g_2 extends SpannableStringBuilder {
    public final ArrayList<m_2> b = new ArrayList<>();
    public final View c;

    public g_2(EditingState state, View view) {
        c = view;
        if (state != null) f(state);
    }

    public void a(m_2 listener) { b.add(listener); }

    public void e(m_2 listener) { b.remove(listener); }

    public void f(EditingState state) { replace(0, length(), state.text); }
}
