package R;

/** Releases reader slot `b` (0 main, 1 extra, 2 secondary): closes its reader, if any. */
public class i_2 implements Runnable {
    public final M.z0_2 a;
    public final int b;

    public i_2(M.z0_2 a, int b) { this.a = a; this.b = b; }

    @Override public void run() {
        if (a != null) a.c();
    }
}
