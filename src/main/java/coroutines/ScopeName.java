/*
 * Wraps a CoroutineName so that a combined context carries this name.
 */
package coroutines;

import contexts.ExecutionContext;
import kotlinx.coroutines.CoroutineName;

public class ScopeName extends ExecutionContext {
  public ScopeName(String name) {
    super(new CoroutineName(name));
  }
}
