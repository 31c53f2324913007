/*
 * Wraps another FontLoadListener. FontLoader's load task calls exactly one of its two methods per
 * load: onFailed when no typeface was built, and onLoaded otherwise.
 */
package emoji;

import android.graphics.Typeface;
import com.google.android.gms.internal.mlkit_vision_face_bundled.FontLoadListener;
import java.util.concurrent.ThreadPoolExecutor;

/** Hands the load outcome to the loader and then shuts the load executor down. */
public class FontLoadCallback extends FontLoadListener {
    public final FontLoadListener loader;
    public final ThreadPoolExecutor executor;

    public FontLoadCallback(FontLoadListener loader, ThreadPoolExecutor executor) {
        this.loader = loader;
        this.executor = executor;
    }

    @Override
    public void onFailed(Throwable t) {
        try {
            loader.onFailed(t);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onLoaded(Typeface typeface) {
        try {
            loader.onLoaded(typeface);
        } finally {
            executor.shutdown();
        }
    }
}
