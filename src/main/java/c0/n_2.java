package c0;

/** An edge: `g` its stream spec, `l` its surface, `c` uses the camera, `j` linked. */
public class n_2 {
    public final StreamSpec g;
    public final M.G0_2 l;
    public final boolean c;
    public boolean j;

    public n_2(StreamSpec g, M.G0_2 l, boolean c) { this.g = g; this.l = l; this.c = c; }

    public void b() {}
}
