/*
 * Tests SimpleDialogFragment on a BaseAdActivity. The dialog is shown with a title, a message and
 * a callback that records the button constant of each reported click. The first dialog sets three
 * button texts, and its neutral button closes the dialog without calling back. The second dialog
 * sets no texts, so it has no neutral button, and its negative button reports
 * DialogInterface.BUTTON_NEGATIVE.
 */
package com.ixberel.lovecalculator.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixberel.lovecalculator.R;
import com.ixberel.lovecalculator.activity.BaseAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimpleDialogFragmentTest {

    /**
     * Holds the `which` value of each callback in order. An empty list means the dialog never
     * called back.
     */
    private final List<Integer> results = new ArrayList<>();
    private final DialogCallback callback = new DialogCallback() {
        @Override
        public void onResult(int which, Object data) {
            results.add(which);
        }
    };

    private static void click(AlertDialog dialog, int which) {
        // Idles the looper afterwards so the dismissal and any callback have run before the
        // asserts.
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private AlertDialog latest() {
        // Idles the looper first so a dialog shown through a fragment transaction exists.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void buttonsCallBackWithTheirIndexAndNeutralOnlyDismisses() {
        BaseAdActivity activity = Robolectric.buildActivity(BaseAdActivity.class).setup().get();
        SimpleDialogFragment.newInstance()
                .setButtonTexts(android.R.string.ok, android.R.string.cancel, R.string.back)
                .showWithText(activity, "Title", "Message", callback);
        AlertDialog dialog = latest();
        assertEquals("Title", text(dialog, android.support.v7.appcompat.R.id.alertTitle));
        assertEquals("Message", text(dialog, android.R.id.message));
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
        // The neutral click dismissed the dialog but added nothing to results.
        assertEquals(new ArrayList<Integer>(), results);

        // With no button texts set and an empty message, the neutral button is GONE.
        SimpleDialogFragment.newInstance().showWithText(activity, "Title", "", callback);
        dialog = latest();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE), results);
    }
}
