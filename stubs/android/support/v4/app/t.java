// Stand-in for the support library's FragmentTransaction, over the framework's FragmentTransaction.
package android.support.v4.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class t {
    private final FragmentTransaction transaction;

    t(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public t a(int containerId, Fragment fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    public t a(Fragment fragment, String tag) {
        transaction.add(fragment, tag);
        return this;
    }

    public t b(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    public int b() {
        return transaction.commit();
    }

    public int c() {
        return transaction.commitAllowingStateLoss();
    }
}
