/*
 * supervisorJob makes a SupervisorJob with a null parent, so the job has no parent. scopeOf builds
 * a ContextScope from the coroutine context of any execution context.
 */
package coroutines;

import contexts.ExecutionContext;
import kotlinx.coroutines.SupervisorKt;
import scopes.ContextScope;

public final class Scopes {
  public static Job supervisorJob() {
    return new Job(SupervisorKt.SupervisorJob(null));
  }

  public static ContextScope scopeOf(ExecutionContext context) {
    return new ContextScope(context.context);
  }
}
