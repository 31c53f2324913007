package M;

import android.util.Size;
import android.view.Surface;

/** A surface; `a()` closes it and completes `e`; `c()` gives the surface as a future. */
public class ImmediateSurface {
    public final Surface b;
    public final Size d;
    public final int f;
    public final X.SettableFuture e = new X.SettableFuture();

    public ImmediateSurface(Surface b, Size d, int f) { this.b = b; this.d = d; this.f = f; }

    public void a() { e.b(null, null); }

    public X.SettableFuture c() {
        X.SettableFuture r = new X.SettableFuture();
        r.b(b, null);
        return r;
    }
}
