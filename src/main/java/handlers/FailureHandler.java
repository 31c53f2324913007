/*
 * Turns a failed read into the value to use in its place.
 */
package handlers;

import datastore.ReadFailure;

public interface FailureHandler {
    Object handle(ReadFailure failure);
}
