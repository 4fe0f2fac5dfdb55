// Stand-in for the Play services Api: its client builder and client types.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.bj;

public class a {

    public abstract static class b {
        public abstract f a(Context context, Looper looper, bj settings, Object options,
                com.google.android.gms.common.api.f.b connectionCallbacks,
                com.google.android.gms.common.api.f.c failedListener);
    }

    public interface f {
    }
}
