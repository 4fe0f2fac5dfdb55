/*
 * Callback taking two flags that sum up the outcome of one permission request.
 */
package com.ixberel.lovecalculator.permissions;

public interface FullCallback {
    void onResult(boolean allPermissionsGranted, boolean somePermissionsDeniedForever);
}
