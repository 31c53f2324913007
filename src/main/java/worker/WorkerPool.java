/*
 * Interface for a pool that starts, runs WorkerTasks and shuts down.
 */
package worker;

public interface WorkerPool {
  void start();

  void execute(WorkerTask task);

  void shutdown();
}
