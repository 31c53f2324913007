// Stands in for the androidx.fragment record of a started intent sender: fragment id and request code.
package androidx.fragment.app;

public class LaunchedFragmentInfo {
    public final String who;
    public final int requestCode;

    public LaunchedFragmentInfo(String who, int requestCode) { this.who = who; this.requestCode = requestCode; }
}
