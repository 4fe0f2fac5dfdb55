package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.an;
import com.google.android.gms.common.internal.bj;
import com.google.android.gms.internal.uh;

final class ab extends com.google.android.gms.common.api.a.b {
    @Override
    public final com.google.android.gms.common.api.a.f a(Context context, Looper looper, bj settings, Object options,
            com.google.android.gms.common.api.f.b connectionCallbacks,
            com.google.android.gms.common.api.f.c failedListener) {
        // Options must be an e.c; any other type throws ClassCastException at this cast.
        e.c apiOptions = (e.c) options;
        an.a(apiOptions, "Setting the API options is required.");
        // Option fields are passed by position, so keep this order in line with the uh
        // constructor.
        return new uh(context, looper, settings, apiOptions.a_4, apiOptions.d, apiOptions.b, apiOptions.c_3,
                connectionCallbacks, failedListener);
    }
}
