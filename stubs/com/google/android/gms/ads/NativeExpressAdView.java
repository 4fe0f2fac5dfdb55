// Stand-in for the ad SDK's NativeExpressAdView: it loads, resumes, pauses and is destroyed as AdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends AdView here. In the SDK the two are separate view classes.
 */
public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
