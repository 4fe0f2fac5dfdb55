// Stand-in for the tasks SDK's OnFailureListener.
package com.google.android.gms.b;

public interface c {
    void a(Exception e);
}
