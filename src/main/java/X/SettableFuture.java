/*
 * One-shot future. The first complete call fixes the value and error and releases the queued
 * listeners; addListener queues a listener until then, or dispatches it at once.
 */
package X;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** A future completed once; `addListener` runs a listener on an executor once it is done. */
public class SettableFuture {
    public boolean done;
    public Object value;
    public Throwable error;
    private final List<Runnable> listeners = new ArrayList<>();

    public void complete(Object value, Throwable error) {
        List<Runnable> run;
        synchronized (this) {
            // Later completions are ignored, so the first value or error wins.
            if (done) return;
            done = true;
            this.value = value;
            this.error = error;
            run = new ArrayList<>(listeners);
            listeners.clear();
        }
        // The listeners run after the lock is released, so they can safely call back into this
        // future.
        for (Runnable r : run) r.run();
    }

    public void addListener(Runnable listener, Executor executor) {
        Runnable r = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) { listeners.add(r); return; }
        }
        // The future is already done, so the listener is handed to its executor immediately.
        r.run();
    }
}
