// Stands in for the AndroidX fragment activity.
package androidx.fragment.app;

public class B_2 extends android.app.Activity {
}
