/*
 * Immutable bundle of an executor, a reader, a checker, a secure store and a time source. All are
 * fixed at construction, and the class defines no behavior of its own.
 */
package N2;

import java.util.concurrent.Executor;

public class Worker {
    public final Executor executor;
    public final J2.Reader reader;
    public final O2.Checker checker;
    public final P2.SecureStore storage;
    public final Q2.TimeSource timeSource;

    public Worker(Executor executor, J2.Reader reader, O2.Checker checker, P2.SecureStore storage, Q2.TimeSource timeSource) {
        this.executor = executor; this.reader = reader; this.checker = checker; this.storage = storage; this.timeSource = timeSource;
    }
}
