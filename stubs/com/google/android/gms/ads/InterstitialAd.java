// Stand-in for the ad SDK's InterstitialAd, with no network: a load reports loaded, and showing
// puts a plain "Ad" dialog over the screen; a shown ad is no longer loaded.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class InterstitialAd {
    private final Context context;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * The id is dropped here, while the SDK keeps it as the unit that loadAd fetches from.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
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
