package compat;

import app.dispatch.DispatchTask;
import java.util.concurrent.Executor;

/** Runs tasks on its delegate with insideTask set while each one runs. */
public class MarkedExecutor implements Executor {
    public final ThreadLocal<Boolean> insideTask = new ThreadLocal<>();
    private final Executor delegate;

    public MarkedExecutor(Executor delegate) { this.delegate = delegate; }

    @Override
    public void execute(Runnable task) { delegate.execute(new DispatchTask(6, this, task)); }
}
