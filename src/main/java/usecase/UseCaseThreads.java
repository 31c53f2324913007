/*
 * Bundles a scope, an executor and a dispatcher for use-case work. Unlike Threads, the constructor
 * does not derive the dispatcher from the executor, so the two are passed in separately.
 */
package usecase;

import coroutines.ExecutorDispatcher;
import java.util.concurrent.Executor;
import scopes.ContextScope;

public class UseCaseThreads {
  public final ContextScope scope;
  public final Executor executor;
  public final ExecutorDispatcher dispatcher;

  public UseCaseThreads(ContextScope scope, Executor executor, ExecutorDispatcher dispatcher) {
    this.scope = scope;
    this.executor = executor;
    this.dispatcher = dispatcher;
  }
}
