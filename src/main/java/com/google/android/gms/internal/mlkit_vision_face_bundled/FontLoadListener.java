package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.graphics.Typeface;

/** The emoji font load outcome: the font, or why it failed. */
public class FontLoadListener {
    /**
     * Volatile, so a result set on the loading thread is seen by other threads.
     */
    public volatile Typeface typeface;
    public volatile Throwable failure;

    public void onFailed(Throwable t) { failure = t; }

    public void onLoaded(Typeface typeface) { this.typeface = typeface; }
}
