package compat;

import android.view.Window;
import menu.MenuModel;

/** An activity's window, with its action menu. */
public class ActivityDelegate {
    public final Window window;

    public ActivityDelegate(Window window) { this.window = window; }

    // 108 is AppCompat's FEATURE_SUPPORT_ACTION_BAR (100 + Window.FEATURE_ACTION_BAR).
    public void closeMenu(MenuModel menu) {
        Window.Callback callback = window.getCallback();
        // With no callback set, nothing is told that the menu closed.
        if (callback != null) callback.onPanelClosed(108, menu);
    }
}
