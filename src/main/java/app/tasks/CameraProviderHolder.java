/*
 * Holds the process-wide camera provider's shared state: a lock object, the camera runtime and
 * context, its init and shutdown futures, and the collections of use cases, owners and bound
 * items.
 */
package app.tasks;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import listenable.PendingResult;

/** The process-wide camera provider: its runtime, futures and what is bound to it. */
public class CameraProviderHolder {
    public final Object lock = new Object();
    public Object camera;
    public Context context;
    public PendingResult initFuture;
    public PendingResult shutdownFuture;
    public final HashMap useCases = new HashMap();
    public final HashSet owners = new HashSet();
    public final ArrayList bound = new ArrayList();

    /**
     * Replaces only camera and context; the futures and the three collections keep their contents.
     */
    public void reset(Object camera, Context context) {
        this.camera = camera;
        this.context = context;
    }
}
