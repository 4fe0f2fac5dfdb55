// Stand-in for the location SDK's SettingsClient: nothing here creates one.
package com.google.android.gms.location;

import com.google.android.gms.b.f;

public interface l {

    f<h> a(g request);
}
