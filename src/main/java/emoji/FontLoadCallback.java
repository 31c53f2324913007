package emoji;

import android.graphics.Typeface;
import com.google.android.gms.internal.mlkit_vision_face_bundled.H5_2;
import java.util.concurrent.ThreadPoolExecutor;

/** Hands the load outcome to the loader and then shuts the load executor down. */
public class FontLoadCallback extends H5_2 {
    public final H5_2 loader;
    public final ThreadPoolExecutor executor;

    public FontLoadCallback(H5_2 loader, ThreadPoolExecutor executor) {
        this.loader = loader;
        this.executor = executor;
    }

    @Override
    public void a(Throwable t) {
        try {
            loader.a(t);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void b(Typeface typeface) {
        try {
            loader.b(typeface);
        } finally {
            executor.shutdown();
        }
    }
}
