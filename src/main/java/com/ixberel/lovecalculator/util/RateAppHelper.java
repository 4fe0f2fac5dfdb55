/*
 * Shows a dialog that asks the user to rate the app, with its title and message built from string
 * resources and the app name. If the user picks the rate button, it opens the store page from
 * StoreUriHelper and records the request in ReviewPrefs. Any failure is shown to the user through
 * the toast helpers.
 */
package com.ixberel.lovecalculator.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.ixberel.lovecalculator.R;
import com.ixberel.lovecalculator.prefs.ReviewPrefs;
import com.ixberel.lovecalculator.dialog.DialogCallback;
import com.ixberel.lovecalculator.dialog.SimpleDialogFragment;

public class RateAppHelper {

    public static String getReviewTitle(Context context) {
        String appName = (String) context.getResources().getText(R.string.app_name);
        // Joins review_title, a space and the app name; for example "Rate" and "X" give "Rate X".
        return context.getResources().getText(R.string.review_title) + " " + appName;
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String msg) {
        // Empty messages are skipped so that no blank toast appears.
        if (!msg.isEmpty()) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    public static String getReviewMessage(Context context) {
        String appName = (String) context.getResources().getText(R.string.app_name);
        // The result is review_msg1, a space, the app name in single quotes, ". ", then
        // review_msg2 and a closing period.
        return context.getResources().getText(R.string.review_msg1) + " '" + appName + "'. "
                + context.getResources().getText(R.string.review_msg2) + ".";
    }

    /**
     * The context is cast to FragmentActivity, so callers must pass one or the cast throws.
     */
    public static void showRateDialog(final Context context) {
        SimpleDialogFragment
                .newInstance()
                .setButtonTexts(R.string.rate_app, R.string.review_btn_later, -1)
                .showWithText((FragmentActivity) context, getReviewTitle(context), getReviewMessage(context), new DialogCallback() {
                    @Override
                    public void onResult(int code, Object data) {
                        // Only the positive (rate) button acts; the later button does nothing
                        // here.
                        if (code == DialogInterface.BUTTON_POSITIVE) {
                            try {
                                Uri uri = StoreUriHelper.getStoreUri(context);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent);
                                // This runs after startActivity, so the preference is set only if
                                // the store activity launched without throwing.
                                new ReviewPrefs(context).setAskReview(true);
                            } catch (Exception e) {
                                // A failure, such as no activity able to handle the URI, is
                                // reported as a toast of the exception message.
                                showToast(context, e.getMessage());
                            }

                        }
                    }
                });
    }


}
