package B5;

/** Provides `a`, and records the outcome reported to it. */
public class InstanceProvider implements I5.Provider, Y4.MigrationCallback {
    public Object a;
    public Exception d;
    public boolean e;

    public InstanceProvider(Object a) { this.a = a; }

    @Override public Object get() { return a; }

    @Override public void b(Object result) { e = true; }

    @Override public void t(Exception x) { d = x; e = true; }
}
