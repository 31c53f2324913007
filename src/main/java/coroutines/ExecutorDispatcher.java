/*
 * Turns an Executor into a coroutine dispatcher through ExecutorsKt.from and stores it as an
 * execution context, so the result can be combined with plus.
 */
package coroutines;

import contexts.ExecutionContext;
import java.util.concurrent.Executor;
import kotlinx.coroutines.ExecutorsKt;

/** Runs coroutines on the executor. */
public class ExecutorDispatcher extends ExecutionContext {
  public ExecutorDispatcher(Executor executor) {
    super(ExecutorsKt.from(executor));
  }
}
