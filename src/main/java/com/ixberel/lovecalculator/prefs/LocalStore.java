/*
 * Opens a private SharedPreferences file named after this class's fully qualified name and holds
 * it together with an editor for it.
 */
package com.ixberel.lovecalculator.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalStore {

    private  SharedPreferences prefs;
    private SharedPreferences.Editor editor;


    public LocalStore(Context context) {
        prefs = context.getSharedPreferences(LocalStore.class.getName(), Context.MODE_PRIVATE);
        editor = prefs.edit();

    }



}
