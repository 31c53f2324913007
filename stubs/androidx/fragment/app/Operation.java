// Stands in for a fragment special-effects operation, which drops each effect it completes.
package androidx.fragment.app;

import java.util.ArrayList;

public class Operation {
    public final ArrayList<AnimationEffect> running = new ArrayList<>();

    // The effect has finished.
    public void completeEffect(AnimationEffect effect) { running.remove(effect); }
}
