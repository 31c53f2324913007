package jobs;

public final class ScopeSupport {
    private ScopeSupport() {}

    /** Cancels every job of the scope. */
    public static void cancel(TaskScope scope) {
        // Iterates a snapshot of the copy-on-write list, so jobs added meanwhile are skipped and
        // cannot make it throw.
        for (Cancellable job : scope.jobs) job.cancel(null);
    }
}
