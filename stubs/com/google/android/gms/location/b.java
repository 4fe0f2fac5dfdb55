// Stand-in for the location SDK's FusedLocationProviderClient: nothing here creates one.
package com.google.android.gms.location;

import android.os.Looper;

import com.google.android.gms.b.f;

public interface b {

    f<Void> a(LocationRequest request, d callback, Looper looper);

    f<Void> a(d callback);
}
