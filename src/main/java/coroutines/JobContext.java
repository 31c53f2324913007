package coroutines;

import contexts.ExecutionContext;

/** The context that makes scopes children of the job. */
public class JobContext extends ExecutionContext {
  public JobContext(Job job) {
    // Uses the same Job, so cancelling it cancels every scope built from this context.
    super(job.context);
  }
}
