package drawable;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import muxing.FrameMuxer;

public final class TintHelper {
  /** Tints with the list's color for the state, in the given mode (SRC_IN if none); no list clears the tint. */
  public static void apply(Drawable drawable, FrameMuxer tint, int[] state) {
    PorterDuff.Mode mode = tint.tintMode != null ? tint.tintMode : PorterDuff.Mode.SRC_IN;
    // A state that the list doesn't cover gets color 0 from getColorForState.
    drawable.setColorFilter(tint.tintList == null ? null : new PorterDuffColorFilter(tint.tintList.getColorForState(state, 0), mode));
  }
}
