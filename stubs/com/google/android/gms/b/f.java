// Stand-in for the tasks SDK's Task: nothing here creates one.
package com.google.android.gms.b;

import android.app.Activity;

public interface f<T> {

    f<T> a(Activity activity, d<T> listener);

    f<T> a(Activity activity, c listener);

    f<T> a(Activity activity, b<T> listener);
}
