// Stand-in for the ad SDK's banner view, with no network: a load shows a plain "Ad" label and
// reports loaded to its listener; state tells what the screen last did with it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener adListener;
    public String state = "";

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports loaded at once and ignores the request, while the SDK loads over the network and
     * reports later.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
        state = "loaded";
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public void resume() {
        state = "resumed";
    }

    public void pause() {
        state = "paused";
    }

    public void destroy() {
        state = "destroyed";
    }
}
