package jobs;

import java.util.concurrent.Future;

/** A running job backed by a future. */
public class CancellableTask implements Cancellable {
    public final Future<?> future;

    public CancellableTask(Future<?> future) { this.future = future; }

    @Override
    public void cancel(Throwable cause) { future.cancel(true); }
}
