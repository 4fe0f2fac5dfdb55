// Stand-in for the ad SDK's AdListener: told when an ad loads, fails or closes.
package com.google.android.gms.ads;

public class AdListener {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }
}
