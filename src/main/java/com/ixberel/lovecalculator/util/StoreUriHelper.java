/*
 * Builds store links for BlackBerry App World or Google Play, choosing between them with the
 * device check in isBlackBerry. AppConfig supplies the BlackBerry ids, the paid package name and
 * the vendor name, while this app's own Play link uses its package name.
 */
package com.ixberel.lovecalculator.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.ixberel.lovecalculator.prefs.AppConfig;

public class StoreUriHelper {
    public static Uri getStoreUri(Context context) {
        Uri uri = null;
        // On BlackBerry the link uses the free or paid App World id, depending on
        // AppConfig.isFree().
        if (isBlackBerry()) {
            AppConfig appConfig = new AppConfig(context);
            uri = Uri.parse("http://appworld.blackberry.com/webstore/content/" +
                    (appConfig.isFree() ? appConfig.getBbFreeAppId() : appConfig.getBbPaidAppId()));
        } else {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        }
        return uri;
    }

    public static boolean isBlackBerry() {
        String brand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        // True for a QNX OS whose manufacturer is RIM (ignoring case), or for brand BlackBerry on
        // any OS.
        return (System.getProperty("os.name").equals("qnx") && manufacturer.equalsIgnoreCase("RIM")) ||
                (brand.equalsIgnoreCase("BlackBerry"));
    }

    public static Uri getAppUri(Context context) {
        AppConfig appConfig = new AppConfig(context);
        // Unlike getStoreUri, this always points at the paid edition, through the paid App World
        // id or the paid package name.
        return isBlackBerry() ? Uri.parse("http://appworld.blackberry.com/webstore/content/" + appConfig.getBbPaidAppId()) :
                Uri.parse("https://play.google.com/store/apps/details?id=" + appConfig.getPaidPackageName());
    }

    public static Uri getDeveloperUri(Context context) {
        AppConfig appConfig = new AppConfig(context);
        // Links to the vendor's page rather than to one app.
        return isBlackBerry() ? Uri.parse("http://appworld.blackberry.com/webstore/vendor/" + appConfig.getBbVendorId()) :
                Uri.parse("https://play.google.com/store/apps/developer?id=" + appConfig.getVendorName());
    }
}
