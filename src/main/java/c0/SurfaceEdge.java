package c0;

/** An edge: `g` its stream spec, `l` its surface, `c` uses the camera, `j` linked. */
public class SurfaceEdge {
    public final StreamSpec g;
    public final M.ImmediateSurface l;
    public final boolean c;
    public boolean j;

    public SurfaceEdge(StreamSpec g, M.ImmediateSurface l, boolean c) { this.g = g; this.l = l; this.c = c; }

    public void b() {}
}
