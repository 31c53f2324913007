package c0;

/** The output of an edge: the surface it transforms, with both camera inputs. */
public class l {
    public final n_2 a;
    public final Object b;
    public final Object c;
    public final M.i_2 d;
    public final M.i_2 e;
    public Object f;

    public l(n_2 a, Object b, Object c, M.i_2 d, M.i_2 e) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e;
    }

    public X.SettableFuture a(Object surface) {
        f = surface;
        X.SettableFuture r = new X.SettableFuture();
        r.b(this, null);
        return r;
    }
}
