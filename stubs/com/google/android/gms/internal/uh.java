// Stand-in for the cast SDK's client: nothing here connects to a device.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.internal.bj;

public class uh implements a.f {

    public uh(Context context, Looper looper, bj settings, Object device, long flags, Object listener,
            Object extras, f.b connectionCallbacks, f.c failedListener) {
    }
}
