/*
 * Wraps a kotlinx Job so that it can serve as an execution context.
 */
package coroutines;

import contexts.ExecutionContext;

public class Job extends ExecutionContext {
  public Job(kotlinx.coroutines.Job job) {
    super(job);
  }
}
