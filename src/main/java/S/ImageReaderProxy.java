/*
 * Reader contract: a surface to feed, an executor-backed image-available listener, and close.
 */
package S;

import android.view.Surface;
import java.util.concurrent.Executor;

/** An image reader. */
public interface ImageReaderProxy {
    Surface getSurface();

    void setOnImageAvailableListener(A5.CaptureImageListener listener, Executor executor);

    void close();
}
