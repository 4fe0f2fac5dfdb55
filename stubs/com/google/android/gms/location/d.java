// Stand-in for the location SDK's LocationCallback: nothing here creates one.
package com.google.android.gms.location;

public class d {
}
