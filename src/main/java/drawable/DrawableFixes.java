package drawable;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;

public final class DrawableFixes {
  // On API 21 a vector drawable keeps a stale tint until its state changes, so the state is toggled.
  public static void fix(Drawable drawable) {
    // Only API 21 and only VectorDrawable. Every other drawable is left as it is.
    if (Build.VERSION.SDK_INT == 21 && drawable instanceof VectorDrawable) {
      int[] state = drawable.getState();
      // Drawable.setState does nothing for an array equal to the current one, so a different state
      // goes first. An empty state gets state_checked, and any other state gets empty.
      drawable.setState(state.length == 0 ? new int[] {android.R.attr.state_checked} : new int[0]);
      // Puts the caller's state back, so the only lasting effect is the refresh.
      drawable.setState(state);
    }
  }

  /** Maps an android:tintMode attribute value to its mode. */
  public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
    switch (value) {
      case 3: return PorterDuff.Mode.SRC_OVER;
      case 5: return PorterDuff.Mode.SRC_IN;
      case 9: return PorterDuff.Mode.SRC_ATOP;
      case 14: return PorterDuff.Mode.MULTIPLY;
      case 15: return PorterDuff.Mode.SCREEN;
      case 16: return PorterDuff.Mode.ADD;
      // For example, 9 gives SRC_ATOP. Any value not listed, 0 among them, gives defaultMode.
      default: return defaultMode;
    }
  }
}
