/*
 * Holds an atomic collecting flag next to a cancellable task that can be set later.
 */
package flows;

import java.util.concurrent.atomic.AtomicBoolean;
import jobs.CancellableTask;

public class CameraIdCollector {
    public final AtomicBoolean collecting = new AtomicBoolean();
    public CancellableTask collectJob;
}
