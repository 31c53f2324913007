package attrs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import java.util.HashMap;
import telemetry.TelemetryFallbackEncoder;

/**
 * Two roles: obtain(..) wraps a TypedArray in values; new AttributeReader(capacity) is the telemetry
 * encoder registry, with empty encoder maps in values and extras and the default fallback.
 */
public class AttributeReader {
  public Object values;
  public Object extras;
  public Object fallback;

  public AttributeReader(int capacity) {
    values = new HashMap<>(capacity);
    extras = new HashMap<>(capacity);
    fallback = new TelemetryFallbackEncoder();
  }

  /**
   * Only this constructor puts a TypedArray in values; the getters and recycle depend on it.
   */
  AttributeReader(TypedArray array) {
    values = array;
  }

  public static AttributeReader obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
    return new AttributeReader(context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
  }

  public ColorStateList getColorStateList(int index) {
    // Throws ClassCastException on a registry instance, whose values holds a HashMap.
    return ((TypedArray) values).getColorStateList(index);
  }

  /**
   * Call once, after the last read; the array must not be used afterwards.
   */
  public void recycle() {
    ((TypedArray) values).recycle();
  }
}
