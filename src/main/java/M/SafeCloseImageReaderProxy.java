package M;

/** A reader that `c()` closes once. */
public class SafeCloseImageReaderProxy {
    public final S.ImageReaderProxy a;
    public boolean b;

    public SafeCloseImageReaderProxy(S.ImageReaderProxy a) { this.a = a; }

    public void c() {
        if (b) return;
        b = true;
        a.close();
    }
}
