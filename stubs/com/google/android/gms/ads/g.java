// Stand-in for the ad SDK's InterstitialAd, with no network: a load reports loaded, and showing
// puts a plain "Ad" dialog over the screen; a shown ad is no longer loaded.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class g {
    private final Context context;
    private AdListener adListener;
    private boolean loaded;

    public g(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
    }

    public void a(AdListener adListener) {
        this.adListener = adListener;
    }

    public void a(AdRequest request) {
        loaded = true;
        if (adListener != null) {
            adListener.a();
        }
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (loaded) {
            loaded = false;
            TextView ad = new TextView(context);
            ad.setText("Ad");
            Dialog dialog = new Dialog(context);
            dialog.setContentView(ad);
            dialog.show();
        }
    }
}
