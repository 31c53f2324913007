package S;

import android.view.Surface;
import java.util.concurrent.Executor;

/** An image reader. */
public interface n0 {
    Surface getSurface();

    void e(A5.e_2 listener, Executor executor);

    void close();
}
