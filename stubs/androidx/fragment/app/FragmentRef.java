// Stands in for the fragment operation's link to its controller.
package androidx.fragment.app;

public class FragmentRef {
    public final f0_2 a;

    public FragmentRef(f0_2 a) { this.a = a; }
}
