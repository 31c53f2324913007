package K0;

public class ResultChecks {
    /** Throws the failure that a kotlin.Result value holds. */
    public static void throwOnFailure(Object result) throws Throwable {
        // A null failure means the result succeeded, and nothing is thrown.
        Throwable t = outcome.Outcomes.failureOf(result);
        if (t != null) throw t;
    }
}
