package compat;

/** An executor whose insideTask marks code running inside one of its tasks. */
public class MarkedExecutor {
    /**
     * Reads null, not false, on a thread that never set it.
     */
    public final ThreadLocal<Boolean> insideTask = new ThreadLocal<>();
}
