/*
 * Keeps the same three collaborators as CaptureLoop, a SessionLock, a GraphProcessor and a Scope,
 * each set once.
 */
package internal;

import coroutines.Scope;
import graph.GraphProcessor;

public class CaptureTracker {
  public final SessionLock sessionLock;
  public final GraphProcessor graphProcessor;
  public final Scope scope;

  public CaptureTracker(SessionLock sessionLock, GraphProcessor graphProcessor, Scope scope) {
    this.sessionLock = sessionLock;
    this.graphProcessor = graphProcessor;
    this.scope = scope;
  }
}
