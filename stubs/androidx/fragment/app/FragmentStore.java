// Stands in for the androidx.fragment store of active fragments, keyed by their "who" id.
package androidx.fragment.app;

import java.util.HashMap;

public class FragmentStore {
    public final HashMap<String, Fragment> active = new HashMap<>();

    /**
     * Looks only in this map, unlike androidx, which also searches child fragments.
     */
    public Fragment findFragmentByWho(String who) { return active.get(who); }
}
