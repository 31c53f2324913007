// Stands in for androidx.lifecycle.LiveData: observers bound to their lifecycle owners.
package androidx.lifecycle;

import java.util.HashMap;

public class A_2 {
    public final HashMap<Object, C_2> observers = new HashMap<>();

    // Removes every observer bound to owner.
    public void j(C_2 owner) { observers.values().removeIf(o -> o == owner); }
}
