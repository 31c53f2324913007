/*
 * Pairs an edge and its inputs with the surface later supplied through apply.
 */
package c0;

/** The output of an edge: the surface it transforms, with both camera inputs. */
public class DualSurfaceOutput {
    public final SurfaceEdge edge;
    public final Object edgeSurface;
    public final Object format;
    public final M.InputSpec primaryInput;
    public final M.InputSpec secondaryInput;
    /**
     * Null until apply runs; each call to apply overwrites it.
     */
    public Object surface;

    public DualSurfaceOutput(SurfaceEdge edge, Object edgeSurface, Object format, M.InputSpec primaryInput, M.InputSpec secondaryInput) {
        this.edge = edge; this.edgeSurface = edgeSurface; this.format = format; this.primaryInput = primaryInput; this.secondaryInput = secondaryInput;
    }

    /**
     * Stores the surface, then returns a new X.SettableFuture on which complete(this, null) has
     * already been called, so nothing waits before handing back this output.
     */
    public X.SettableFuture apply(Object surface) {
        this.surface = surface;
        X.SettableFuture r = new X.SettableFuture();
        r.complete(this, null);
        return r;
    }
}
