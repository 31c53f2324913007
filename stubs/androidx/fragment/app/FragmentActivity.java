// Stands in for the AndroidX fragment activity.
package androidx.fragment.app;

public class FragmentActivity extends android.app.Activity {
}
