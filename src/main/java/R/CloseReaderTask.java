package R;

/** Releases reader slot `b` (0 main, 1 extra, 2 secondary): closes its reader, if any. */
public class CloseReaderTask implements Runnable {
    public final M.SafeCloseImageReaderProxy a;
    public final int b;

    public CloseReaderTask(M.SafeCloseImageReaderProxy a, int b) { this.a = a; this.b = b; }

    @Override public void run() {
        if (a != null) a.c();
    }
}
