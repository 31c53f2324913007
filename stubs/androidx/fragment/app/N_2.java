// Stands in for the androidx.fragment record of a started intent sender: fragment id and request code.
package androidx.fragment.app;

public class N_2 {
    public final String l;
    public final int m;

    public N_2(String l, int m) { this.l = l; this.m = m; }
}
