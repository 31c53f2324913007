package scopes;

import coroutines.Scope;
import kotlin.coroutines.CoroutineContext;

/** A coroutine scope over the given context; cancelling its job cancels its coroutines. */
public class ContextScope implements Scope {
  public final CoroutineContext context;

  public ContextScope(CoroutineContext context) {
    this.context = context;
  }
}
