/*
 * Coordinates permission requests through one shared instance: callers configure it with chained
 * setters and call request, and the activity forwards the system's answer to the static
 * onRequestPermissionsResult. The request code, permission list, rationale handler and callback
 * all live on that one instance, so a later answer is reported with whatever was configured last.
 * Every path ends in report, which sorts each permission as granted, denied or permanently denied
 * and notifies the listener activity and the FullCallback.
 */
package com.ixberel.lovecalculator.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

/**
 * Asks for runtime permissions and hands the answer to the asking activity, when it is a
 * PermissionResultListener, and to the FullCallback. Only results carrying its own request code
 * are taken.
 */
public class PermissionManager {

    /**
     * Created lazily on the first getInstance call and then kept in this static field.
     */
    private static PermissionManager instance;

    /**
     * Defaults to 0; onRequestPermissionsResult drops answers that carry any other code.
     */
    private int requestCode;
    /**
     * Starts empty; with nothing set, areGranted over no permissions is true, so request reports
     * at once and fullCallback gets (true, false) unless forceRequest is set.
     */
    private Permission[] permissions = new Permission[0];
    private boolean forceRequest;
    private RationaleHandler rationaleHandler;
    private FullCallback fullCallback;

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public PermissionManager setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionManager setPermissions(Permission... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Without it, permissions that are all granted already are reported at once instead of being
     * asked for.
     */
    public PermissionManager setForceRequest(boolean forceRequest) {
        this.forceRequest = forceRequest;
        return this;
    }

    public PermissionManager setRationaleHandler(RationaleHandler rationaleHandler) {
        this.rationaleHandler = rationaleHandler;
        return this;
    }

    public PermissionManager setFullCallback(FullCallback fullCallback) {
        this.fullCallback = fullCallback;
        return this;
    }

    /**
     * When the system wants a rationale for any of the permissions and a handler is set, the
     * handler decides first; a refusal reports the permissions as they stand.
     */
    public void request(final Activity activity) {
        final String[] names = new String[permissions.length];
        boolean rationaleDue = false;
        for (int n = 0; n < permissions.length; n++) {
            names[n] = permissions[n].value;
            // Each answer is OR-ed in, so a single permission that wants a rationale is enough to
            // send the request through the handler.
            rationaleDue |= ActivityCompat.shouldShowRequestPermissionRationale(activity, names[n]);
        }

        // Checked before the rationale branch: when everything is already granted and no force is
        // asked for, neither a system dialog nor a rationale appears.
        if (!forceRequest && PermissionUtils.areGranted(activity, permissions)) {
            report(activity, names, currentResults(activity, names));
        } else if (rationaleDue && rationaleHandler != null) {
            rationaleHandler.requestRationale(new RationaleHandler.RationaleCallback() {
                @Override
                public void onRationaleResult(boolean proceed) {
                    // The handler may call back at any later time; the captured activity and names
                    // are used then.
                    if (proceed) {
                        ActivityCompat.requestPermissions(activity, names, requestCode);
                    } else {
                        report(activity, names, currentResults(activity, names));
                    }
                }
            });
        } else {
            ActivityCompat.requestPermissions(activity, names, requestCode);
        }
    }

    private static int[] currentResults(Activity activity, String[] names) {
        // One entry per name, in the same order, so report can pair results[n] with names[n].
        int[] results = new int[names.length];
        for (int n = 0; n < names.length; n++) {
            results[n] = ActivityCompat.checkSelfPermission(activity, names[n]);
        }
        return results;
    }

    /**
     * A denied permission whose rationale the system still wants may be asked again; one without
     * it is denied for good.
     */
    private void report(Activity activity, String[] names, int[] results) {
        ArrayList<Permission> granted = new ArrayList<>();
        ArrayList<Permission> denied = new ArrayList<>();
        ArrayList<Permission> permanentlyDenied = new ArrayList<>();
        ArrayList<Permission> asked = new ArrayList<>();

        for (int n = 0; n < names.length; n++) {
            // A name the enum does not hold goes into no list, asked included.
            Permission permission = Permission.fromValue(names[n]);
            if (permission == null) {
                continue;
            }
            asked.add(permission);
            if (results[n] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, names[n])) {
                denied.add(permission);
            } else {
                permanentlyDenied.add(permission);
            }
        }

        if (activity instanceof PermissionResultListener) {
            ((PermissionResultListener) activity).onPermissionsResult(granted, denied, permanentlyDenied, asked);
        }
        if (fullCallback != null) {
            // The first flag is true only when both denial lists are empty; the second is true
            // when any permission is denied for good. For example, one granted and one permanently
            // denied gives (false, true).
            fullCallback.onResult(denied.isEmpty() && permanentlyDenied.isEmpty(), !permanentlyDenied.isEmpty());
        }
    }

    /**
     * An empty answer means the request was interrupted, and is dropped.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        PermissionManager manager = getInstance();
        // Static so the activity can forward the answer without holding the manager; it reads the
        // code from the shared instance.
        if (requestCode == manager.requestCode && grantResults.length > 0) {
            manager.report(activity, permissions, grantResults);
        }
    }
}
