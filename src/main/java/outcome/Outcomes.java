package outcome;

import kotlin.Result;

public final class Outcomes {
    private Outcomes() {}

    /** The throwable of a failed outcome (see ResultKt.createFailure), else null. */
    public static Throwable failureOf(Object outcome) {
        // Any value that is not a Failure, null included, gives null.
        return outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
    }
}
