// Stands in for the notifications plugin's permission-request callback.
package com.dexterous.flutterlocalnotifications;

public interface PermissionRequestListener {
    void e(boolean granted);

    void f();
}
