package c0;

/** The output of an edge: the surface it transforms, with both camera inputs. */
public class DualSurfaceOutput {
    public final SurfaceEdge a;
    public final Object b;
    public final Object c;
    public final M.InputSpec d;
    public final M.InputSpec e;
    public Object f;

    public DualSurfaceOutput(SurfaceEdge a, Object b, Object c, M.InputSpec d, M.InputSpec e) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e;
    }

    public X.SettableFuture a(Object surface) {
        f = surface;
        X.SettableFuture r = new X.SettableFuture();
        r.b(this, null);
        return r;
    }
}
