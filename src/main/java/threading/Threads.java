/*
 * Wraps the given Executor in an ExecutorDispatcher, which is created once at construction.
 */
package threading;

import coroutines.ExecutorDispatcher;
import java.util.concurrent.Executor;

public class Threads {
  public final ExecutorDispatcher dispatcher;

  public Threads(Executor executor) {
    dispatcher = new ExecutorDispatcher(executor);
  }
}
