/*
 * Bundles the stream's color range, size and frame-rate range.
 */
package media;

import android.util.Range;
import android.util.Size;

/** A request for a surface to stream into. */
public class StreamRequest {
    /**
     * Each request makes its own completion here rather than receiving one, so no two requests
     * share a future.
     */
    public final RequestCompletion completion = new RequestCompletion();
    public final ColorRange colorRange;
    public final Size resolution;
    public final Range<Integer> frameRateRange;

    public StreamRequest(ColorRange colorRange, Size resolution, Range<Integer> frameRateRange) {
        this.colorRange = colorRange;
        this.resolution = resolution;
        this.frameRateRange = frameRateRange;
    }
}
