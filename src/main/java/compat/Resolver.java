/*
 * Receives a FutureCompleter. If this method throws, FutureAdapter fails the future.
 */
package compat;

import completion.FutureCompleter;

public interface Resolver {
    void attachCompleter(FutureCompleter completer) throws Exception;
}
