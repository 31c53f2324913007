/*
 * Holds one final task scope reference and nothing else.
 */
package scopes;

import jobs.TaskScope;

public class ScopeHolder {
    public final TaskScope scope;

    public ScopeHolder(TaskScope scope) { this.scope = scope; }
}
