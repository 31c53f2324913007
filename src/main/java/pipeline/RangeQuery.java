/*
 * Carries the RangeCallback that receives a query's ranges or its error.
 */
package pipeline;

public class RangeQuery {
    public final RangeCallback callback;

    public RangeQuery(RangeCallback callback) { this.callback = callback; }
}
