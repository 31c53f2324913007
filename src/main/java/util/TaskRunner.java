/*
 * Runs a job by handing it to the given executor's execute method.
 */
package util;

import java.util.concurrent.Executor;

public final class TaskRunner {
    public static void submit(Executor executor, Runnable job) { executor.execute(job); }
}
