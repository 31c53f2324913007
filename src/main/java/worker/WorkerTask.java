/*
 * Wraps one Runnable so it can be passed to WorkerPool.execute.
 */
package worker;

public class WorkerTask {
  public final Runnable runnable;

  public WorkerTask(Runnable runnable) {
    this.runnable = runnable;
  }
}
