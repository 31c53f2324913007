package emoji;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.util.concurrent.Executor;

/** Reads the font file from its provider on the executor. */
public class FontLoader {
    public final Object lock = new Object();
    public Executor executor;
    public final Context context;
    public final Uri uri;

    public FontLoader(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public void load(FontLoadCallback callback) {
        Executor e;
        synchronized (lock) {
            // Read under the lock, so a value set by another thread under the same lock is seen.
            e = executor;
        }
        e.execute(() -> {
            Typeface typeface = null;
            // A null descriptor throws inside the try, and the load is then reported as failed.
            try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r")) {
                typeface = new Typeface.Builder(fd.getFileDescriptor()).build();
            } catch (Throwable t) {
                // An error while closing after a read comes too late to fail the load.
                if (typeface == null) {
                    callback.onFailed(t);
                    return;
                }
            }
            // Runs outside the try, so a throw from onLoaded is never turned into onFailed.
            callback.onLoaded(typeface);
        });
    }
}
