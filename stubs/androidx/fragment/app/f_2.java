// Stands in for a fragment view operation, which knows its controller.
package androidx.fragment.app;

public class f_2 {
    public final FragmentRef c;

    public f_2(FragmentRef c) { this.c = c; }
}
