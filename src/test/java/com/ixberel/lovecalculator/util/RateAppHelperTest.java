/*
 * Tests the rating dialog that RateAppHelper.showRateDialog puts on a BaseAdActivity. It checks
 * the title, message and button texts. "Rate now" dismisses the dialog, opens the app's Play Store
 * page with ACTION_VIEW and leaves ReviewPrefs.isAskReview() true. "Later" dismisses the dialog,
 * starts nothing and leaves the flag false. Each test builds a fresh activity, and each test's
 * assertions read the flag only once, after the click.
 */
package com.ixberel.lovecalculator.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.ixberel.lovecalculator.activity.BaseAdActivity;
import com.ixberel.lovecalculator.prefs.ReviewPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RateAppHelperTest {

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Idles the looper after showing, so the dialog is the latest one when it is fetched.
     */
    private AlertDialog show(BaseAdActivity activity) {
        RateAppHelper.showRateDialog(activity);
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateOpensTheStorePageAndStopsAsking() {
        BaseAdActivity activity = Robolectric.buildActivity(BaseAdActivity.class).setup().get();
        AlertDialog dialog = show(activity);
        assertEquals("Rate Love Calculator", text(dialog, android.support.v7.appcompat.R.id.alertTitle));
        assertEquals("If you enjoy using 'Love Calculator'. Please take a moment to rate it.",
                text(dialog, android.R.id.message));
        assertEquals("Rate now", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the package name com.ixberel.lovecalculator.
        assertEquals("https://play.google.com/store/apps/details?id=com.ixberel.lovecalculator", store.getDataString());
        // A new ReviewPrefs reads the stored value, so true here means the rate click saved it.
        assertTrue(new ReviewPrefs(activity).isAskReview());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void laterDoesNothing() {
        BaseAdActivity activity = Robolectric.buildActivity(BaseAdActivity.class).setup().get();
        AlertDialog dialog = show(activity);
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // Null means the later click started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // False here means the later click did not set the flag.
        assertFalse(new ReviewPrefs(activity).isAskReview());
    }
}
