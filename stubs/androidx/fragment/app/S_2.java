// Stands in for the androidx.fragment FragmentManager: pending intent-sender requests and the fragment store.
package androidx.fragment.app;

import java.util.ArrayDeque;

public class S_2 {
    public final ArrayDeque<N_2> F = new ArrayDeque<>();
    public final FragmentStore c = new FragmentStore();
}
