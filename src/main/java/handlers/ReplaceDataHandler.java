package handlers;

import datastore.ReadFailure;

// Replaces data that could not be read with a fresh value.
public class ReplaceDataHandler implements FailureHandler {
    public final Object replacement;

    public ReplaceDataHandler(Object replacement) { this.replacement = replacement; }

    /**
     * Every failure gets the same replacement object; the failure itself is not inspected.
     */
    @Override
    public Object handle(ReadFailure failure) { return replacement; }
}
