// Stand-in for the support library's FragmentActivity: fragments go to the framework's manager.
package android.support.v4.app;

import android.app.Activity;

public class k extends Activity {

    public o g() {
        return new o(getFragmentManager());
    }
}
