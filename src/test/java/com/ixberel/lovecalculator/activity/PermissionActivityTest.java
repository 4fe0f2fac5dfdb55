/*
 * Tests how BaseAdActivity handles the storage and location permissions, using Robolectric shadows
 * in place of the system. RecordingActivity records every onPermissionsResult call as four lists
 * in a row: granted, denied, permanently denied and asked. Each test checks which system requests
 * are made, which dialogs appear, and what reaches the activity. The last test also checks a
 * FullCallback registered on the PermissionManager singleton. A request code of 83 is the one
 * whose results are handled, and 34 is the one that leads to the location settings dialog.
 */
package com.ixberel.lovecalculator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.ixberel.lovecalculator.permissions.FullCallback;
import com.ixberel.lovecalculator.permissions.Permission;
import com.ixberel.lovecalculator.permissions.PermissionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The list expected in any results slot that holds the storage permission alone.
     */
    private static final List<Permission> ONE = List.of(Permission.WRITE_EXTERNAL_STORAGE);

    /** Keeps what reaches the activity's onPermissionsResult. */
    public static class RecordingActivity extends BaseAdActivity {
        /**
         * Each callback adds four entries, so one call leaves a size of four. A granted storage
         * result reads [ONE, [], [], ONE].
         */
        final List<List<Permission>> results = new ArrayList<>();

        @Override
        public void onPermissionsResult(ArrayList<Permission> granted, ArrayList<Permission> denied,
                                        ArrayList<Permission> permanentlyDenied, ArrayList<Permission> asked) {
            // Calls the base handling first, so recording leaves the activity's own behaviour
            // unchanged.
            super.onPermissionsResult(granted, denied, permanentlyDenied, asked);
            results.addAll(List.of(granted, denied, permanentlyDenied, asked));
        }
    }

    private RecordingActivity activity;

    @Before
    public void start() {
        // setup() runs create, start and resume, so checkPermissions runs on a live activity.
        activity = Robolectric.buildActivity(RecordingActivity.class).setup().get();
    }

    /**
     * Throws if the id is missing from the dialog or is not a TextView, which also fails the test.
     */
    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Set on the application's package manager, so it also affects activities built later in the
     * same test. The second activity in theRationaleDialogDecides depends on this.
     */
    private void rationaleDue() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(STORAGE, true);
    }

    @Test
    public void aMissingPermissionIsAskedForOnceWithCode83() {
        assertFalse(activity.checkPermissions(Permission.WRITE_EXTERNAL_STORAGE));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(83, request.requestCode);
        assertEquals(STORAGE, request.requestedPermissions[0]);

        // A second check while the first request is pending must not ask again. assertSame shows
        // that the last recorded request is still the first one.
        assertFalse(activity.checkPermissions(Permission.WRITE_EXTERNAL_STORAGE));
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void aGrantedPermissionIsNotAskedFor() {
        // Once the shadow grants the permission, checkPermissions returns true and no request is
        // ever recorded.
        shadowOf(activity).grantPermissions(STORAGE);
        assertTrue(activity.checkPermissions(Permission.WRITE_EXTERNAL_STORAGE));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void theRationaleDialogDecides() {
        rationaleDue();
        activity.checkPermissions(Permission.WRITE_EXTERNAL_STORAGE);
        // Idles the looper so the rationale dialog is shown before it is looked up.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permission needed", text(dialog, android.support.v7.appcompat.R.id.alertTitle));
        // While the rationale dialog is open, the system has not been asked yet.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // Refusing the rationale reports storage as denied, not permanently denied, and makes no
        // request.
        assertEquals(List.of(List.of(), ONE, List.of(), ONE), activity.results);

        RecordingActivity second = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        second.checkPermissions(Permission.WRITE_EXTERNAL_STORAGE);
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(83, shadowOf(second).getLastRequestedPermission().requestCode);
    }

    @Test
    public void aRefusedLocationOffersTheAppsSettings() {
        // A denied fine-location result under code 34 opens a dialog. Its positive button opens
        // this app's details page in the system settings.
        activity.onRequestPermissionsResult(34, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Location permission was not granted.", text(dialog, android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void resultsReachTheActivityAndTheFullCallback() {
        final List<Boolean> full = new ArrayList<>();
        // Registers code 83, storage and forced requesting on the singleton before results arrive,
        // so that code 83 results also reach the FullCallback.
        PermissionManager.getInstance().setRequestCode(83).setPermissions(Permission.WRITE_EXTERNAL_STORAGE)
                .setForceRequest(true).setFullCallback(new FullCallback() {
                    @Override
                    public void onResult(boolean allPermissionsGranted, boolean somePermissionsDeniedForever) {
                        full.addAll(List.of(allPermissionsGranted, somePermissionsDeniedForever));
                    }
                }).request(activity);
        String[] asked = {STORAGE};

        // A result under code 34 for storage is not passed to onPermissionsResult, so nothing is
        // recorded.
        activity.onRequestPermissionsResult(34, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.results.isEmpty());

        activity.onRequestPermissionsResult(83, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(ONE, List.of(), List.of(), ONE), activity.results);
        assertEquals(List.of(true, false), full);

        activity.results.clear();
        full.clear();
        // A denial with no rationale due counts as permanently denied, and the FullCallback gets
        // (false, true).
        activity.onRequestPermissionsResult(83, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(List.of(), List.of(), ONE, ONE), activity.results);
        assertEquals(List.of(false, true), full);

        activity.results.clear();
        rationaleDue();
        activity.onRequestPermissionsResult(83, asked, new int[]{PackageManager.PERMISSION_DENIED});
        // With a rationale due, the same denial counts as plain denied instead.
        assertEquals(List.of(List.of(), ONE, List.of(), ONE), activity.results);
    }
}
