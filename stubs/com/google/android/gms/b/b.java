// Stand-in for the tasks SDK's OnCompleteListener.
package com.google.android.gms.b;

public interface b<T> {
    void a(f<T> task);
}
