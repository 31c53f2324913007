/*
 * Adapts an Android ImageReader to the reader interface. Surface and close pass straight through,
 * while image-available events are routed through a caller-supplied executor.
 */
package A1;

import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import java.util.concurrent.Executor;

/** An image reader. */
public class AndroidImageReaderProxy implements S.ImageReaderProxy {
    public final ImageReader imageReader;

    public AndroidImageReaderProxy(ImageReader imageReader) { this.imageReader = imageReader; }

    @Override public Surface getSurface() { return imageReader.getSurface(); }

    @Override public void setOnImageAvailableListener(A5.CaptureImageListener listener, Executor executor) {
        // The reader first calls back on a main-looper handler, which then hands the event to the
        // executor, so the listener runs there.
        imageReader.setOnImageAvailableListener(r -> executor.execute(() -> listener.onImageAvailable(r)), new Handler(Looper.getMainLooper()));
    }

    @Override public void close() { imageReader.close(); }
}
