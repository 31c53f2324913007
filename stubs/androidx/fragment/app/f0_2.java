// Stands in for the fragment special-effects controller that runs view operations.
package androidx.fragment.app;

import java.util.ArrayList;

public class f0_2 {
    public final ArrayList<f_2> running = new ArrayList<>();

    // The operation has finished.
    public void c(f_2 operation) { running.remove(operation); }
}
