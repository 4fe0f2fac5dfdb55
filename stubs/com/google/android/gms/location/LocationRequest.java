// Stand-in for the location SDK's LocationRequest: nothing here creates one.
package com.google.android.gms.location;

public class LocationRequest {
}
