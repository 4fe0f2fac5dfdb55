/*
 * Builds and shows an AlertDialog-based dialog fragment from stored text, icon and button labels.
 * Callers go through showWithResources or showWithText, which store the title, message and
 * callback, apply the dialog theme and add the fragment. onCreateDialog later reads those fields.
 * Subclasses add their own content in configureBuilder, which runs after the title, message and
 * icon are set but before the buttons. For iconId and every button label, 0 or -1 means leave it
 * out.
 */
package com.ixberel.lovecalculator.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;

import com.ixberel.lovecalculator.R;

abstract class BaseDialogFragment extends DialogFragment {

    protected String title, message;
    protected DialogCallback callback;
    /**
     * Set to true in onStart() and back to false in onStop(). While it is true, show() commits
     * nothing and returns quietly.
     */
    boolean shown = false;
    protected int iconId;
    /**
     * The defaults give OK and Cancel buttons and no neutral button.
     */
    protected int positiveTextRes = android.R.string.ok, negativeTextRes = android.R.string.cancel, neutralTextRes = -1;

    public void showWithResources(FragmentActivity activity, int titleResId, int messageResId, DialogCallback callback) {
        String title = activity.getText(titleResId).toString();
        String message = activity.getText(messageResId).toString();
        // Both strings are resolved against the activity's resources first, so an unknown id
        // throws Resources.NotFoundException before anything is shown.
        showWithText(activity, title, message, callback);
    }

    public void showWithText(FragmentActivity activity, String title, String message, DialogCallback callback) {
        this.title = title;
        this.message = message;
        this.callback = callback;
        // setStyle has to take effect before the dialog is created, so it runs ahead of show.
        setStyle(STYLE_NORMAL, R.style.MyDialogTheme);
        // Any IllegalStateException from showing is swallowed, so a failed show is silent to the
        // caller.
        try {
            show(activity.getSupportFragmentManager(), "COMMON_DIALOG");
        } catch (IllegalStateException ignore) {
        }
    }

    // Only shows when not already shown, committing with state loss allowed
    @Override
    public void show(FragmentManager fm, String tag) {
        if (!shown) {
            try {
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(this, tag);
                // Allowing state loss means that adding the dialog after onSaveInstanceState does
                // not throw, but the addition may be lost if the activity is later restored.
                ft.commitAllowingStateLoss();
            } catch (IllegalStateException ignore) {
            }
        }
    }

    public abstract void configureBuilder(AlertDialog.Builder builder);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }

        if (message != null && !message.isEmpty()) {
            builder.setMessage(message);
        }
        if (iconId != 0 && iconId != -1) {
            builder.setIcon(iconId);
        }
        configureBuilder(builder);

        if (positiveTextRes != 0 && positiveTextRes != -1) {
            // On click the dialog is dismissed before the callback runs. Here, which arrives as
            // DialogInterface.BUTTON_POSITIVE (-1); from the negative button it arrives as
            // BUTTON_NEGATIVE (-2). In both cases data is always null.
            builder.setPositiveButton(positiveTextRes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    if (callback != null) {
                        callback.onResult(i, null);
                    }
                }
            });
        }

        if (negativeTextRes != 0 && negativeTextRes != -1) {
            builder.setNegativeButton(negativeTextRes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    if (callback != null) {
                        callback.onResult(i, null);
                    }
                }
            });
        }

        if (neutralTextRes != 0 && neutralTextRes != -1) {
            // The neutral button only dismisses; callback is not told about it.
            builder.setNeutralButton(neutralTextRes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }

        return builder.create();
    }

    @Override
    public void onStart() {
        shown = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        shown = false;
        super.onStop();
    }


}
