/*
 * Static helper that checks whether a set of permissions is all granted to the given context.
 */
package com.ixberel.lovecalculator.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class PermissionUtils {

    /**
     * True only when every given permission is granted.
     */
    public static boolean areGranted(Context context, Permission... permissions) {
        for (Permission permission : permissions) {
            // Stops at the first missing grant; an empty argument list skips the loop and yields
            // true.
            if (ActivityCompat.checkSelfPermission(context, permission.value) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
