package com.ixberel.lovecalculator.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.ixberel.lovecalculator.R;
import com.ixberel.lovecalculator.activity.BaseAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimpleDialogFragmentTest {

    private final List<Integer> results = new ArrayList<>();
    private final DialogCallback callback = new DialogCallback() {
        @Override
        public void onResult(int which, Object data) {
            results.add(which);
        }
    };

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private AlertDialog latest() {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void buttonsCallBackWithTheirIndexAndNeutralOnlyDismisses() {
        BaseAdActivity activity = Robolectric.buildActivity(BaseAdActivity.class).setup().get();
        SimpleDialogFragment.newInstance()
                .setButtonTexts(android.R.string.ok, android.R.string.cancel, R.string.back)
                .showWithText(activity, "Title", "Message", callback);
        AlertDialog dialog = latest();
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        assertEquals("Message", shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
        assertEquals(new ArrayList<Integer>(), results);

        SimpleDialogFragment.newInstance().showWithText(activity, "Title", "", callback);
        dialog = latest();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE), results);
    }
}
