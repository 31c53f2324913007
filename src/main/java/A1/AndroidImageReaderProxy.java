package A1;

import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import java.util.concurrent.Executor;

/** An image reader. */
public class AndroidImageReaderProxy implements S.ImageReaderProxy {
    public final ImageReader a;

    public AndroidImageReaderProxy(ImageReader a) { this.a = a; }

    @Override public Surface getSurface() { return a.getSurface(); }

    @Override public void e(A5.CaptureImageListener listener, Executor executor) {
        a.setOnImageAvailableListener(r -> executor.execute(() -> listener.onImageAvailable(r)), new Handler(Looper.getMainLooper()));
    }

    @Override public void close() { a.close(); }
}
