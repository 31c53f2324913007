/*
 * An empty interface; Camera2Controller holds one as its scope.
 */
package coroutines;

public interface Scope {}
