package pipeline;

import java.util.List;

/** Keeps the ranges or the error a query ended with. */
public class RangeCallback {
    public volatile List ranges;
    public volatile Throwable error;

    /**
     * The fields are volatile so another thread sees the outcome. Neither setter clears the other
     * field.
     */
    public void onResult(List ranges) { this.ranges = ranges; }

    public void onError(Throwable error) { this.error = error; }
}
