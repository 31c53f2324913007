package camera;

import androidx.lifecycle.LifecycleObserver;
import java.util.concurrent.CopyOnWriteArrayList;

/** The observers or listeners registered with an owner. */
public class Registry {
    /**
     * Copy-on-write, so iteration during a removal sees a stable snapshot.
     */
    public final CopyOnWriteArrayList<Object> members = new CopyOnWriteArrayList<>();

    /**
     * Removing a member not present leaves the list unchanged; only the first equal entry is
     * removed.
     */
    public void removeObserver(LifecycleObserver observer) { members.remove(observer); }

    public void removeListener(StateListener listener) { members.remove(listener); }
}
