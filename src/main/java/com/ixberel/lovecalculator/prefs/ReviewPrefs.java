/*
 * Keeps an ask-review flag in a private SharedPreferences file and reads a use count to judge
 * frequent use.
 */
package com.ixberel.lovecalculator.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class ReviewPrefs {
    private static final String ASK_REVIEW = "ASK_REVIEW";
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    public ReviewPrefs(Context context) {
        prefs = context.getSharedPreferences(ReviewPrefs.class.getCanonicalName(), Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void setAskReview(boolean review) {
        editor.putBoolean(ASK_REVIEW, review);
        // commit() writes synchronously, so the flag is on disk when this returns.
        editor.commit();
    }

    public boolean isAskReview() {
        return prefs.getBoolean(ASK_REVIEW, false);

    }

    public boolean isAppFrequentlyUsed() {
        // An absent count reads as 1, so this returns true only for a stored value of 3 or more.
        int count = prefs.getInt("APP_IN_USE", 1);
        return count > 2;
    }

}
