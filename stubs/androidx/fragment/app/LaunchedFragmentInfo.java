// Stands in for the androidx.fragment record of a started intent sender: fragment id and request code.
package androidx.fragment.app;

public class LaunchedFragmentInfo {
    public final String l;
    public final int m;

    public LaunchedFragmentInfo(String l, int m) { this.l = l; this.m = m; }
}
