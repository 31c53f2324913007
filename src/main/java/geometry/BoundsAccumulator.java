/*
 * Keeps a running bounding box for points sent through a transform. Each call to include maps one
 * point and widens the shared bounds array in place.
 */
package geometry;

/** Widens bounds (minX, maxX, minY, maxY) by points mapped through a 4x4 column-major matrix. */
public class BoundsAccumulator {
    public final boolean isAffine;
    public final double[] transform;
    public final double[] bounds;

    public BoundsAccumulator(boolean isAffine, double[] transform, double[] bounds) {
        this.isAffine = isAffine;
        this.transform = transform;
        this.bounds = bounds;
    }

    public void include(double x, double y) {
        double[] t = transform;
        // For a non-affine matrix the point is divided by its projected w. For example, t[3]=0,
        // t[7]=0 and t[15]=2 give w=0.5, which halves both coordinates.
        double w = isAffine ? 1.0d : 1.0d / (t[3] * x + t[7] * y + t[15]);
        double tx = (t[0] * x + t[4] * y + t[12]) * w;
        double ty = (t[1] * x + t[5] * y + t[13]) * w;
        bounds[0] = Math.min(bounds[0], tx);
        bounds[1] = Math.max(bounds[1], tx);
        bounds[2] = Math.min(bounds[2], ty);
        bounds[3] = Math.max(bounds[3], ty);
    }
}
