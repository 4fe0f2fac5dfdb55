/*
 * Callback contract for the asking activity; PermissionManager calls it only when the activity
 * implements it, with lists built fresh for each report.
 */
package com.ixberel.lovecalculator.permissions;

import java.util.ArrayList;

/**
 * Implemented by the activity that asked; gets the answer split by outcome. asked holds every
 * permission of the request.
 */
public interface PermissionResultListener {
    void onPermissionsResult(ArrayList<Permission> granted,
                             ArrayList<Permission> denied,
                             ArrayList<Permission> permanentlyDenied,
                             ArrayList<Permission> asked);
}
