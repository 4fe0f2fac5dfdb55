// Stand-in for the support library's FragmentManager, over the framework's FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

public class o {
    final FragmentManager fragmentManager;

    o(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public t a() {
        return new t(fragmentManager.beginTransaction());
    }
}
