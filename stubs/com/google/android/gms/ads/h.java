// Stand-in for the ad SDK's MobileAds: there is no SDK to start.
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    public static void a(Context context, String appId) {
    }
}
