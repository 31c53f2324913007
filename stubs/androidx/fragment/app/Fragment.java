// Stands in for the androidx.fragment Fragment; like it, ignores activity results unless overridden.
package androidx.fragment.app;

import android.content.Intent;

public class Fragment {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
