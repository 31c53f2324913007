// Stands in for androidx.lifecycle.LiveData: observers bound to their lifecycle owners.
package androidx.lifecycle;

import java.util.HashMap;

public class LiveData {
    public final HashMap<Object, LifecycleOwner> observers = new HashMap<>();

    // Removes every observer bound to owner.
    public void removeObservers(LifecycleOwner owner) { observers.values().removeIf(o -> o == owner); }
}
