// Stands in for Flutter's text input plugin.
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import textinput.EditingState;
import textinput.InputConfiguration;

public class TextInputPlugin {
    public final View a;
    public final InputMethodManager b;
    public InputTarget e;
    public InputConfiguration f;
    public ListenableEditingState h;
    public boolean i;
    public Rect m;
    public EditingState o;
    public boolean p;

    public TextInputPlugin(View a) {
        this.a = a;
        b = (InputMethodManager) a.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        h = new ListenableEditingState(null, a);
    }

    public void d() { o = null; }

    public void e(InputConfiguration configuration) {}
}
