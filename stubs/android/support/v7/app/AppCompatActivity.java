// Stand-in for the support library's AppCompatActivity: a toolbar becomes the framework's action bar.
package android.support.v7.app;

import android.support.v4.app.k;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends k {

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
