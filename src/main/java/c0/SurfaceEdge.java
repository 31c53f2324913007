package c0;

/** An edge: its stream spec and surface, whether it uses the camera, and whether it is linked. */
public class SurfaceEdge {
    public final StreamSpec streamSpec;
    public final M.ImmediateSurface surface;
    public final boolean usesCamera;
    /**
     * The only mutable field; starts false.
     */
    public boolean linked;

    public SurfaceEdge(StreamSpec streamSpec, M.ImmediateSurface surface, boolean usesCamera) {
        this.streamSpec = streamSpec; this.surface = surface; this.usesCamera = usesCamera;
    }

    /**
     * Empty body: calling it changes nothing.
     */
    public void b() {}
}
