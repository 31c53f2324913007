package contexts;

import kotlin.coroutines.CoroutineContext;

/** A coroutine context (job, dispatcher, name); plus() combines two. */
public class ExecutionContext {
  public final CoroutineContext context;

  public ExecutionContext(CoroutineContext context) {
    this.context = context;
  }

  public ExecutionContext plus(ExecutionContext other) {
    // Elements of other replace those of this context with the same key. For example, a second
    // name wins over the first.
    return new ExecutionContext(context.plus(other.context));
  }
}
