package app.tasks;

import java.util.ArrayList;
import java.util.List;

/** Keeps every list of undelivered elements reported to it. */
public class UndeliveredCollector implements X5.UndeliveredHandler {
    public final List<List<?>> batches = new ArrayList<>();

    /**
     * Stores the list itself, not a copy; later changes to it show here.
     */
    @Override public void onUndelivered(List<?> elements) { batches.add(elements); }
}
