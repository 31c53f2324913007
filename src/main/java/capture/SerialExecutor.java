package capture;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks one at a time, in order, on one thread. */
public class SerialExecutor implements Executor {
    public final Object lock = new Object();
    /**
     * A single-thread executor runs the tasks one at a time, in submission order.
     */
    public final ExecutorService delegate = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable task) { delegate.execute(task); }
}
