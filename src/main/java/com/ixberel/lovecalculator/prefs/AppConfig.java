/*
 * Reads app settings from a private SharedPreferences file named after this class's fully
 * qualified name. Each key is a string constant, and each getter returns the stored value or a
 * fixed default when the key is absent. Nothing here writes values.
 */
package com.ixberel.lovecalculator.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfig {
    private final String appDataDone = "APP_DATA_DONE";
    private final String eulaDone = "EULA_DONE";
    private final String adsKeywords = "ADS_KEYWORDS";
    private final String admobId = "ADMOB_ID";
    private final String dataUrl = "DATA_URL";
    private final String mainUrl = "MAIN_URL";
    private final String adsEnable = "ADS_ENABLE";
    private final String supportMail = "SUPPORT_MAIL";
    private final String vendorName = "VENDOR_NAME";
    private final String vendorId = "VENDOR_ID";
    private final String paidPackageName = "PAID_PKGNAME";
    private final String bbFreeAppId = "BB_FREE_APPID";
    private final String bbPaidAppId = "BB_PAID_APPID";
    private final String bbVendorId = "BB_VENDOR_ID";
    private final String isFree = "IS_FREE";
    private final Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;


    public AppConfig(Context context) {
        this.context = context;
        // Every instance uses the same name, so all AppConfig objects share one preferences file.
        prefs = context.getSharedPreferences(AppConfig.class.getName(), Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String getVendorName() {
        return prefs.getString(vendorName, "Example Vendor");
    }

    public String getPaidPackageName() {
        return prefs.getString(paidPackageName, "");
    }


    /**
     * Defaults to 0 when unset. A value stored under this key as another type makes getInt throw
     * ClassCastException.
     */
    public int getBbFreeAppId() {
        return prefs.getInt(bbFreeAppId, 0);
    }

    public int getBbPaidAppId() {
        return prefs.getInt(bbPaidAppId, 0);
    }

    public int getBbVendorId() {
        return prefs.getInt(bbVendorId, 0);
    }



    /**
     * With no stored value the app counts as free, since the default is true.
     */
    public boolean isFree() {
        return prefs.getBoolean(isFree, true);
    }

}
