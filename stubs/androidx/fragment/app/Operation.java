// Stands in for a fragment special-effects operation, which drops each effect it completes.
package androidx.fragment.app;

import java.util.ArrayList;

public class Operation {
    public final ArrayList<AnimationEffect> running = new ArrayList<>();

    // The operation has finished.
    public void c(AnimationEffect operation) { running.remove(operation); }
}
