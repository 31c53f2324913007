package B5;

/** Provides `a`, and records the outcome reported to it. */
public class e_2 implements I5.a_2, Y4.i_2 {
    public Object a;
    public Exception d;
    public boolean e;

    public e_2(Object a) { this.a = a; }

    @Override public Object get() { return a; }

    @Override public void b(Object result) { e = true; }

    @Override public void t(Exception x) { d = x; e = true; }
}
