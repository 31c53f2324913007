/*
 * Saves a view's styled attribute data through the platform call, and does nothing on older
 * releases.
 */
package viewcompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public final class ViewAttributes {
  /** Keeps the view's attribute data for the layout inspector (API 29+). */
  public static void save(View view, Context context, int[] styleable, AttributeSet set, TypedArray values, int defStyleAttr) {
    // saveAttributeDataForStyleable exists only from API 29, so the guard keeps older devices from
    // reaching a missing method. The trailing 0 passes no default style resource.
    if (Build.VERSION.SDK_INT >= 29) {
      view.saveAttributeDataForStyleable(context, styleable, set, values, defStyleAttr, 0);
    }
  }
}
