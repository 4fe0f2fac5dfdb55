package com.ixberel.lovecalculator.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.i;
import android.support.v4.app.k;
import android.support.v4.app.o;
import android.support.v4.app.t;
import android.support.v7.app.d;

import com.ixberel.lovecalculator.R;

/**
 * Base for dialogs built from a title, a message, an optional icon and up to three buttons.
 * Subclasses add content in configureBuilder.
 */
abstract class BaseDialogFragment extends i {

    protected String title, message;
    protected DialogCallback callback;
    /**
     * Set to true in d() and back to false in e(). While it is true, a(o, String) commits nothing
     * and returns quietly.
     */
    boolean shown = false;
    protected int iconId;
    /**
     * A button is left out when its text resource is 0 or -1. The neutral button is off by
     * default.
     */
    protected int positiveTextRes = android.R.string.ok, negativeTextRes = android.R.string.cancel, neutralTextRes = -1;

    public void showWithResources(k activity, int titleResId, int messageResId, DialogCallback callback) {
        // Both ids must resolve. A missing resource throws Resources.NotFoundException before
        // anything is shown.
        String title = activity.getText(titleResId).toString();
        String message = activity.getText(messageResId).toString();
        showWithText(activity, title, message, callback);
    }

    public void showWithText(k activity, String title, String message, DialogCallback callback) {
        this.title = title;
        this.message = message;
        this.callback = callback;
        a(0, R.style.MyDialogTheme);
        try {
            // An IllegalStateException here is swallowed, so a dialog that cannot be shown is
            // dropped without notice.
            a(activity.g(), "COMMON_DIALOG");
        } catch (IllegalStateException ignore) {
        }
    }

    // Only shows when not already shown, committing with state loss allowed
    @Override
    public void a(o fm, String tag) {
        if (!shown) {
            try {
                t ft = fm.a();
                ft.a(this, tag);
                ft.c();
            } catch (IllegalStateException ignore) {
            }
        }
    }

    public abstract void configureBuilder(d.a builder);

    @Override
    public Dialog c(Bundle savedInsanceState) {
        d.a builder = new d.a(k());

        // A null or empty title or message is left out of the dialog entirely.
        if (title != null && !title.isEmpty()) {
            builder.a(title);
        }

        if (message != null && !message.isEmpty()) {
            builder.b(message);
        }
        if (iconId != 0 && iconId != -1) {
            builder.a(iconId);
        }
        // Runs after the title, message and icon are set and before any button is added.
        configureBuilder(builder);

        if (positiveTextRes != 0 && positiveTextRes != -1) {
            builder.a(positiveTextRes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    if (callback != null) {
                        // The positive and negative buttons pass the clicked button index and null
                        // data. The neutral button below only dismisses and never calls back.
                        callback.onResult(i, null);
                    }
                }
            });
        }

        if (negativeTextRes != 0 && negativeTextRes != -1) {
            builder.b(negativeTextRes, new DialogInterface.OnClickListener() {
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
            builder.c(neutralTextRes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }

        return builder.b();
    }

    @Override
    public void d() {
        shown = true;
        super.d();
    }

    @Override
    public void e() {
        shown = false;
        super.e();
    }


}
