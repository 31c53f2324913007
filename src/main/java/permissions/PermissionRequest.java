/*
 * Holds the int request code of one permission request.
 */
package permissions;

public class PermissionRequest {
    public final int requestCode;

    public PermissionRequest(int requestCode) { this.requestCode = requestCode; }
}
