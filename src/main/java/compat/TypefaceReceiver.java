package compat;

import android.graphics.Typeface;

/** Keeps the typeface it was handed. */
public class TypefaceReceiver {
    /**
     * Volatile, so a reader on another thread sees the last typeface handed in. It is null until
     * then.
     */
    public volatile Typeface typeface;

    public void onTypeface(Typeface typeface) { this.typeface = typeface; }
}
