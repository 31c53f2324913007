// Stands in for Flutter's text input plugin.
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import textinput.EditingState;
import textinput.InputConfiguration;

public class TextInputPlugin {
    public final View view;
    public final InputMethodManager imm;
    public InputTarget inputTarget;
    public InputConfiguration configuration;
    public ListenableEditingState editable;
    public boolean restartInputPending;
    public Rect lastClientRect;
    public EditingState lastKnownFrameworkTextEditingState;
    public boolean isInputConnectionLocked;

    public TextInputPlugin(View view) {
        this.view = view;
        imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        editable = new ListenableEditingState(null, view);
    }

    public void d() { lastKnownFrameworkTextEditingState = null; }

    public void e(InputConfiguration configuration) {}
}
