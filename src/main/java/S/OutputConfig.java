/*
 * Immutable description of one output: its surface, the surfaces sharing it, mirror mode, surface
 * group id and dynamic range. All are fixed at construction and exposed as public final fields.
 */
package S;

import java.util.List;

public class OutputConfig {
    public final OutputSurface surface;
    public final List<OutputSurface> sharedSurfaces;
    public final int mirrorMode;
    public final int surfaceGroupId;
    public final M.DynamicRange dynamicRange;

    public OutputConfig(OutputSurface surface, List<OutputSurface> sharedSurfaces, int mirrorMode, int surfaceGroupId, M.DynamicRange dynamicRange) {
        this.surface = surface; this.sharedSurfaces = sharedSurfaces; this.mirrorMode = mirrorMode; this.surfaceGroupId = surfaceGroupId;
        this.dynamicRange = dynamicRange;
    }
}
