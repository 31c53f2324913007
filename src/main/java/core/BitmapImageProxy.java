/*
 * An ImageProxy backed by a bitmap. close recycles the bitmap, so the bitmap must not be drawn or
 * read after closing.
 */
package core;

import android.graphics.Bitmap;

public class BitmapImageProxy implements ImageProxy {
    public final Bitmap bitmap;

    public BitmapImageProxy(Bitmap bitmap) { this.bitmap = bitmap; }

    @Override
    public void close() { bitmap.recycle(); }
}
