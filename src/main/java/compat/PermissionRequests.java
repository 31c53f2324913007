/*
 * Asks the activity for runtime permissions. The results come back to the activity's
 * onRequestPermissionsResult with the same requestCode.
 */
package compat;

import android.app.Activity;

public final class PermissionRequests {
    private PermissionRequests() {}

    public static void request(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
