/*
 * A stream's spec, here just its resolution as a Size.
 */
package c0;

import android.util.Size;

public class StreamSpec {
    public final Size resolution;

    public StreamSpec(Size resolution) { this.resolution = resolution; }
}
