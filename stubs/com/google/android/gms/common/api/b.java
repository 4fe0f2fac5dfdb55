// Stand-in for the Play services ApiException: a failure with a status code.
package com.google.android.gms.common.api;

public class b extends Exception {
    private final int statusCode;

    public b(int statusCode) {
        this.statusCode = statusCode;
    }

    public int a() {
        return statusCode;
    }
}
