/*
 * Root of the activity chain for runtime permissions. Requests go through the singleton
 * PermissionManager with request code 83, a rationale dialog is shown when the manager asks for
 * one, and every system permission result is forwarded to that manager. Subclasses call
 * checkPermissions, which returns the current grant state and sends a request only the first time
 * permissions are found missing. The FullCallback and onPermissionsResult each build a text
 * summary of an outcome.
 */
package com.ixberel.lovecalculator.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixberel.lovecalculator.R;
import com.ixberel.lovecalculator.dialog.DialogCallback;
import com.ixberel.lovecalculator.dialog.SimpleDialogFragment;
import com.ixberel.lovecalculator.permissions.FullCallback;
import com.ixberel.lovecalculator.permissions.Permission;
import com.ixberel.lovecalculator.permissions.PermissionManager;
import com.ixberel.lovecalculator.permissions.PermissionResultListener;
import com.ixberel.lovecalculator.permissions.PermissionUtils;
import com.ixberel.lovecalculator.permissions.RationaleHandler;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends AppCompatActivity implements PermissionResultListener {
    /**
     * Once set, it stops checkPermissions from sending any further request for the life of this
     * instance.
     */
    private boolean permissionRequested;

    /**
     * The positive button reports true to the manager's rationale callback; any other button
     * reports false.
     */
    private void showRationaleDialog(final RationaleHandler.RationaleCallback callback) {
        SimpleDialogFragment.newInstance().showWithResources(this,
                R.string.permission_denied_title,
                R.string.permission_required,
                new DialogCallback() {
                    @Override
                    public void onResult(int which, Object o) {
                        callback.onRationaleResult(which == Dialog.BUTTON_POSITIVE);
                    }
                });
    }

    /**
     * Configures the shared manager with code 83, these permissions and the two callbacks, then
     * request(this) sends it from this activity.
     */
    private void requestAppPermissions(final Permission... permissions) {
        PermissionManager.getInstance()
                .setRequestCode(83)
                .setPermissions(permissions)
                .setForceRequest(true)
                .setRationaleHandler(new RationaleHandler() {
                    @Override
                    public void requestRationale(final RationaleCallback callback) {
                        showRationaleDialog(callback);
                    }
                })
                .setFullCallback(new FullCallback() {
                    @Override
                    public void onResult(boolean allPermissionsGranted, boolean somePermissionsDeniedForever) {
                        String permLog = "";
                        // Concatenates the permissions in the order given, then appends both
                        // outcome flags.
                        for (Permission permission : permissions) {
                            permLog += permission.toString();
                        }

                        permLog += " allPermissionsGranted [" + allPermissionsGranted + "]" +
                                " somePermissionsDeniedForever [" + somePermissionsDeniedForever + "]";
                    }
                })
                .request(this);
    }

    /**
     * Labels each permission by list, in the order granted, denied, permanently denied, asked; a
     * permission found in more than one list gets one entry per list.
     */
    @Override
    public void onPermissionsResult(ArrayList<Permission> granted,
                                    ArrayList<Permission> denied,
                                    ArrayList<Permission> permanentlyDenied,
                                    ArrayList<Permission> asked) {
        List<String> permLog = new ArrayList<>();

        for (Permission permission : granted) {
            permLog.add(permission.toString() + " [Granted]");
        }

        for (Permission permission : denied) {
            permLog.add(permission.toString() + " [Denied]");
        }

        for (Permission permission : permanentlyDenied) {
            permLog.add(permission.toString() + " [DeniedForever]");
        }

        for (Permission permission : asked) {
            permLog.add(permission.toString() + " [Asked]");
        }

        String[] array = permLog.toArray(new String[permLog.size()]);

    }

    /**
     * Asks at most once per instance. Every call returns the real grant state, and after a
     * request has been sent, later calls only check.
     */
    protected boolean checkPermissions(final Permission... permissions) {
        boolean permissionsGranted = PermissionUtils.areGranted(this, permissions);

        if (!permissionRequested) {
            if (!permissionsGranted) {
                permissionRequested = true;
                requestAppPermissions(permissions);
            }
        }

        return permissionsGranted;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
