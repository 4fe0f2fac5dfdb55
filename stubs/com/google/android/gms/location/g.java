// Stand-in for the location SDK's LocationSettingsRequest: nothing here creates one.
package com.google.android.gms.location;

public class g {
}
