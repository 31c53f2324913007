/*
 * Pairs a fixed owner with its own list of surface updates, which starts empty.
 */
package pipeline;

import java.util.ArrayList;
import recording.SurfaceUpdate;

public class UpdateTarget {
    public final UpdateOwner owner;
    public final ArrayList<SurfaceUpdate> updates = new ArrayList<>();

    public UpdateTarget(UpdateOwner owner) { this.owner = owner; }
}
