// Stand-in for the ad SDK's native ad view: it loads, resumes, pauses and is destroyed as AdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class i extends AdView {

    public i(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
