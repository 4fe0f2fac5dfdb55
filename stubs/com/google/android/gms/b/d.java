// Stand-in for the tasks SDK's OnSuccessListener.
package com.google.android.gms.b;

public interface d<T> {
    void a(T result);
}
