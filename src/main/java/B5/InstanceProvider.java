package B5;

/** Provides its instance, and records the outcome reported to it. */
public class InstanceProvider implements I5.Provider, Y4.MigrationCallback {
    public Object instance;
    public Exception failure;
    public boolean done;

    public InstanceProvider(Object instance) { this.instance = instance; }

    /**
     * Always returns the constructor's instance, whatever outcome was reported.
     */
    @Override public Object get() { return instance; }

    /**
     * Either outcome sets done, but only a failure is kept; a success's result is dropped.
     */
    @Override public void onSuccess(Object result) { done = true; }

    @Override public void onFailure(Exception x) { failure = x; done = true; }
}
