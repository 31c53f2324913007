package scopes;

import coroutines.Scope;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** A coroutine scope over the given context; cancelling its job cancels its coroutines. */
public class ContextScope implements Scope, CoroutineScope {
  public final CoroutineContext context;

  public ContextScope(CoroutineContext context) {
    this.context = context;
  }

  @Override
  public CoroutineContext getCoroutineContext() {
    return context;
  }
}
