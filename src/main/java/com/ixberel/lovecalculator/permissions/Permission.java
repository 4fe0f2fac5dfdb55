/*
 * Enum of the permissions that can be requested, mapping each constant to its manifest name and
 * back.
 */
package com.ixberel.lovecalculator.permissions;

import android.Manifest;

/**
 * The runtime permissions the app asks for, each with its manifest name.
 */
public enum Permission {
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    /**
     * The manifest name, which fromValue compares exactly and PermissionManager passes to the
     * system.
     */
    final String value;

    Permission(String value) {
        this.value = value;
    }

    /**
     * Null for a manifest name the enum does not hold.
     */
    static Permission fromValue(String value) {
        for (Permission permission : values()) {
            if (permission.value.equals(value)) {
                return permission;
            }
        }
        return null;
    }
}
