// Stands in for the notifications plugin's permission-request callback.
package com.dexterous.flutterlocalnotifications;

public interface PermissionRequestListener {
    void complete(boolean granted);

    void fail();
}
