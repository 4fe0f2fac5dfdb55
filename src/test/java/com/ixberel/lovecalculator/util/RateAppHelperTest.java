package com.ixberel.lovecalculator.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixberel.lovecalculator.activity.BaseAdActivity;
import com.ixberel.lovecalculator.prefs.ReviewPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RateAppHelperTest {

    private AlertDialog show(BaseAdActivity activity) {
        RateAppHelper.showRateDialog(activity);
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void rateOpensTheStorePageAndStopsAsking() {
        BaseAdActivity activity = Robolectric.buildActivity(BaseAdActivity.class).setup().get();
        AlertDialog dialog = show(activity);
        ShadowAlertDialog shown = shadowOf(dialog);
        assertEquals("Rate Love Calculator", shown.getTitle().toString());
        assertEquals("If you enjoy using 'Love Calculator'. Please take a moment to rate it.",
                shown.getMessage().toString());
        assertEquals("Rate now", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ixberel.lovecalculator", store.getDataString());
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
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new ReviewPrefs(activity).isAskReview());
    }
}
