package M;

import android.util.Size;
import android.view.Surface;

/** A surface; `close()` closes it and completes its termination future; `surfaceFuture()` gives the surface as a future. */
public class ImmediateSurface {
    public final Surface surface;
    public final Size size;
    public final int format;
    public final X.SettableFuture terminationFuture = new X.SettableFuture();

    public ImmediateSurface(Surface surface, Size size, int format) { this.surface = surface; this.size = size; this.format = format; }

    /**
     * Only the first close completes the termination future; later calls change nothing.
     */
    public void close() { terminationFuture.complete(null, null); }

    public X.SettableFuture surfaceFuture() {
        // Each call gives a new, already completed future, so listeners added to it run at once.
        X.SettableFuture r = new X.SettableFuture();
        r.complete(surface, null);
        return r;
    }
}
