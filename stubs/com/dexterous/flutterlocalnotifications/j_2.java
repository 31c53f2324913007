// Stands in for the notifications plugin's permission-request callback.
package com.dexterous.flutterlocalnotifications;

public interface j_2 {
    void e(boolean granted);

    void f();
}
