// Stand-in for the Play services ResolvableApiException: a failure that a screen can resolve.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class j extends b {
    private final PendingIntent resolution;

    public j(int statusCode, PendingIntent resolution) {
        super(statusCode);
        this.resolution = resolution;
    }

    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }
}
