package A1;

import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import java.util.concurrent.Executor;

/** An image reader. */
public class a_2 implements S.n0 {
    public final ImageReader a;

    public a_2(ImageReader a) { this.a = a; }

    @Override public Surface getSurface() { return a.getSurface(); }

    @Override public void e(A5.e_2 listener, Executor executor) {
        a.setOnImageAvailableListener(r -> executor.execute(() -> listener.onImageAvailable(r)), new Handler(Looper.getMainLooper()));
    }

    @Override public void close() { a.close(); }
}
