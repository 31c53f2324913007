/*
 * Holds one shared, mutable list of pending surface updates, initially empty.
 */
package pipeline;

import java.util.ArrayList;
import recording.SurfaceUpdate;

public class UpdateOwner {
    public final ArrayList<SurfaceUpdate> pendingUpdates = new ArrayList<>();
}
