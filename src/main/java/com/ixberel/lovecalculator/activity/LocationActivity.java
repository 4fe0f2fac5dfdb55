/*
 * Keeps latitude and longitude for subclasses. It checks the device location settings and starts
 * fused location updates when permission is held, and stops them on pause, stop and destroy.
 * Permission requests use code 34 and return through onRequestPermissionsResult, which passes them
 * up to PermissionActivity first. A settings resolution uses code 33 and returns through
 * onActivityResult, which runs the settings check again on success. The update flag, last location
 * and time string are kept across recreation in the saved-instance bundle.
 */
package com.ixberel.lovecalculator.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.ixberel.lovecalculator.R;
import com.ixberel.lovecalculator.util.RateAppHelper;

class LocationActivity extends PermissionActivity {

    private static final String TAG = LocationActivity.class.getSimpleName();
    /**
     * Request code for the fine-location request; onRequestPermissionsResult passes every result
     * on to PermissionActivity, and its location handling ignores results carrying any other code.
     */
    private static final int PERMISSION_REQUEST_CODE = 34;
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate; both sides must keep
     * the same strings.
     */
    private static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting-location-updates";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_LAST_UPDATED_TIME_STRING = "last-updated-time-string";
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private SettingsClient settingsClient;
    private LocationSettingsRequest locationSettingsRequest;
    private Location lastLocation;
    /**
     * With resumeHandled, this lets onResume run its permission and settings check at most once
     * per instance, and only when resumeRequested is true.
     */
    private boolean resumeRequested;
    private boolean resumeHandled;
    /**
     * Records that updates are wanted and guards stopLocationUpdates, which is a no-op while this
     * is false. Removal clears it asynchronously, only once the remove task completes.
     */
    protected boolean requestingLocationUpdates = false;
    /**
     * Stays 0.0 until updateCoordinates copies a non-null location.
     */
    protected double latitude;
    protected double longitude;
    private String lastUpdatedTime = "";

    // Shows the message in a dialog whose one button, labelled with the action, runs the listener.
    private void showErrorMessage(int resId, int actionResId, final View.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LocationActivity.this);
        builder.setMessage(getString(resId));
        builder.setPositiveButton(actionResId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Passes a null View, so listeners given to showErrorMessage must not use their
                // argument.
                onClickListener.onClick(null);
            }
        });
        builder.create().show();
    }

    private void checkLocationSettings() {
        // Does nothing while settingsClient is null. The listeners are registered with this
        // activity, so the Task API runs them on the main thread and drops them when the activity
        // stops.
        if (settingsClient != null) {
            Task<LocationSettingsResponse> locationSettingsResponseTask =
                    settingsClient.checkLocationSettings(locationSettingsRequest);
            locationSettingsResponseTask.addOnSuccessListener(LocationActivity.this, new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse result) {
                    Log.i(TAG, "All location settings are satisfied.");
                    // Accepts either fine or coarse permission, while hasLocationPermission checks
                    // fine only.
                    if (ActivityCompat
                            .checkSelfPermission(LocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED || ActivityCompat
                            .checkSelfPermission(LocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED) {
                        if (locationClient != null) {
                            // Looper.myLooper is the main looper here because this listener runs
                            // on the main thread.
                            locationClient.requestLocationUpdates(locationRequest,
                                    locationCallback, Looper.myLooper());

                            // Copies whatever lastLocation already holds; it does not wait for the
                            // first update callback.
                            updateCoordinates();
                        }
                    }
                }
            }).addOnFailureListener(LocationActivity.this, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Expects the failure to be an ApiException; the switch below uses its status
                    // code.
                    int statusCode = ((ApiException) e).getStatusCode();
                    // Status codes other than the two handled here skip the switch, leave
                    // requestingLocationUpdates unchanged and still refresh the coordinates.
                    switch (statusCode) {
                        // resolution required
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade " +
                                    "location settings ");
                            try {
                                // Show the dialog by calling startResolutionForResult(), and check the
                                // result in onActivityResult().
                                ResolvableApiException rae = (ResolvableApiException) e;
                                // 33 is the code onActivityResult matches to continue after the
                                // user answers the system dialog.
                                rae.startResolutionForResult(LocationActivity.this, 33);
                            } catch (IntentSender.SendIntentException sie) {
                                Log.i(TAG, "PendingIntent unable to execute request.");
                            }
                            break;
                        // settings change unavailable
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            String errorMessage = getString(R.string.error_gps_can_not_fix);
                            Log.e(TAG, errorMessage);
                            RateAppHelper.showToast(LocationActivity.this, errorMessage);
                            // Clearing the flag makes later stopLocationUpdates calls return
                            // without removing anything.
                            requestingLocationUpdates = false;
                    }

                    updateCoordinates();
                }
            });
        }
    }

    /**
     * Leaves the previous values, 0.0 at the start, when no location is held.
     */
    private void updateCoordinates() {
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
        }
    }

    /**
     * Called from onPause, onStop and onDestroy. Because the flag clears only when removal
     * completes, each of these calls may send its own removal request.
     */
    private void stopLocationUpdates() {
        if (!requestingLocationUpdates) {
            Log.d(TAG, "stopLocationUpdates: updates never requested, no-op.");
            return;
        }

        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    requestingLocationUpdates = false;
                }
            });
        }
    }

    private boolean hasLocationPermission() {
        return ActivityCompat
                .checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both branches end in the same fine-location request with code 34. The rationale branch first
     * waits for the dialog's OK.
     */
    private void requestLocationPermission() {
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);

        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
            showErrorMessage(R.string.permission_gps_not_granted_msg,
                    android.R.string.ok, new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // Request permission
                            ActivityCompat.requestPermissions(LocationActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    PERMISSION_REQUEST_CODE);
                        }
                    });
        } else {
            Log.i(TAG, "Requesting permission");
            ActivityCompat.requestPermissions(LocationActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_CODE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check for the integer request code originally supplied to startResolutionForResult().
        switch (requestCode) {
            case 33:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.i(TAG, "User agreed to make required location settings changes.");
                        checkLocationSettings();
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.i(TAG, "User chose not to make required location settings changes.");
                        requestingLocationUpdates = false;
                        updateCoordinates();
                        break;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs the superclass setup first, then restores the saved update flag and location and
        // copies the coordinates from them.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            requestingLocationUpdates = savedInstanceState.getBoolean(KEY_REQUESTING_LOCATION_UPDATES);
            lastLocation = savedInstanceState.getParcelable(KEY_LOCATION);
            lastUpdatedTime = savedInstanceState.getString(KEY_LAST_UPDATED_TIME_STRING);
            updateCoordinates();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // BaseAdActivity.onPause reaches this through super on both branches, so updates stop on
        // every pause.
        stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        // PermissionActivity gets every result first, including this class's code 34, before the
        // check below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                if (requestingLocationUpdates) {
                    // A grant alone does not start updates; the settings check runs only when
                    // updates were already wanted.
                    Log.i(TAG, "Permission granted, updates requested, starting location updates");
                    checkLocationSettings();
                }
            } else {
                // Permission denied.
                showErrorMessage(R.string.permission_gps_not_granted_msg,
                        R.string.action_settings,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        getPackageName(), null);
                                intent.setData(uri);
                                // Starts the app details settings screen in its own task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once per instance. With permission held but no updates wanted, only the coordinates
        // are copied, and a missing permission triggers a request.
        if(resumeRequested && !resumeHandled){
            resumeHandled = true;
            if (requestingLocationUpdates && hasLocationPermission()) {
                checkLocationSettings();
            } else if (!hasLocationPermission()) {
                requestLocationPermission();
            }
            updateCoordinates();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the same three keys that onCreate reads back.
        outState.putBoolean(KEY_REQUESTING_LOCATION_UPDATES,
                requestingLocationUpdates);
        outState.putParcelable(KEY_LOCATION, lastLocation);
        outState.putString(KEY_LAST_UPDATED_TIME_STRING, lastUpdatedTime);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here as well as in onPause and onDestroy covers each way the activity can leave
        // the foreground.
        stopLocationUpdates();
    }
}
