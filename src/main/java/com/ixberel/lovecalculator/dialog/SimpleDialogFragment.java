/*
 * Plain dialog: configureBuilder adds nothing, so only the base title, message, icon and chosen
 * buttons appear.
 */
package com.ixberel.lovecalculator.dialog;

import android.support.v7.app.AlertDialog;

public class SimpleDialogFragment extends BaseDialogFragment {

    public static SimpleDialogFragment newInstance() {
        return new SimpleDialogFragment();
    }

    @Override
    public void configureBuilder(AlertDialog.Builder builder) {

    }

    /**
     * Call this before showing. Passing 0 or -1 hides a button, and returning this allows
     * chaining.
     */
    public SimpleDialogFragment setButtonTexts(int positiveTextRes, int negativeTextRes, int neutralTextRes) {
        this.positiveTextRes = positiveTextRes;
        this.negativeTextRes = negativeTextRes;
        this.neutralTextRes = neutralTextRes;
        return this;

    }


}
