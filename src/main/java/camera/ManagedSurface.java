/*
 * Tracks a surface's closed state and use count beside a lock, and counts constructed surfaces in
 * two static counters shared by every instance.
 */
package camera;

import com.google.android.gms.internal.mlkit_vision_face_bundled.CameraLogger;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class ManagedSurface {
    public static final AtomicInteger usedCount = new AtomicInteger();
    public static final AtomicInteger totalCount = new AtomicInteger();
    public final Object lock = new Object();
    public final Future<?> terminationFuture;
    public boolean closed;
    public int useCount;

    public ManagedSurface(Future<?> terminationFuture) {
        this.terminationFuture = terminationFuture;
        usedCount.incrementAndGet();
        totalCount.incrementAndGet();
    }

    public void log(String message, int used, int total) {
        // Logs under the tag DeferrableSurface with the counts passed in; e.g. used 2 and total 5
        // append [total_surfaces=5, used_surfaces=2] and then this object's toString.
        CameraLogger.debug("DeferrableSurface", message + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + ")");
    }
}
