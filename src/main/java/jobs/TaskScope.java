package jobs;

import java.util.concurrent.CopyOnWriteArrayList;

/** The jobs started in one scope. */
public class TaskScope {
    /**
     * Copy-on-write, so cancelling can iterate while other threads add jobs.
     */
    public final CopyOnWriteArrayList<Cancellable> jobs = new CopyOnWriteArrayList<>();
}
