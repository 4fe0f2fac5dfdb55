// Stand-in for the location SDK's LocationSettingsResponse: nothing here creates one.
package com.google.android.gms.location;

public class h {
}
