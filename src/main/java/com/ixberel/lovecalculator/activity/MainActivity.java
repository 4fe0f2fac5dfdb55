/*
 * Hosts the app's main screen on the ad-enabled base activity. On a fresh start it puts a loading
 * fragment into the flContent container. Later, showResult swaps in a native-ad fragment wired to
 * the given adapter.
 */
package com.ixberel.lovecalculator.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import com.ixberel.lovecalculator.R;
import com.ixberel.lovecalculator.ads.NativeAdAdapter;
import com.ixberel.lovecalculator.ads.NativeAdFragment;
import com.ixberel.lovecalculator.fragments.LoadingFragment;

public class MainActivity extends BaseAdActivity {


    private LinearLayout topLayout, bottomLayout;

    /**
     * Replaces whatever fragment sits in flContent, such as the loading fragment, with a new
     * NativeAdFragment. A plain commit() throws IllegalStateException if it is called after the
     * activity's state has been saved.
     */
    public void showResult(NativeAdAdapter adapter) {
        NativeAdFragment resultFragment = new NativeAdFragment();
        resultFragment.setAdapter(adapter);

        FragmentManager supportFragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.flContent, resultFragment);
        fragmentTransaction.commit();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the superclass's
        // onCreate runs.
        this.layoutType = 84;
        //dont forget to call super
        super.onCreate(savedInstanceState);

        topLayout = (LinearLayout) findViewById(R.id.llTop);
        bottomLayout = (LinearLayout) findViewById(R.id.llBottom);

        //no point adding Fragment on top of ourself
        if (savedInstanceState == null) {
            LoadingFragment loadingFragment = new LoadingFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.flContent, loadingFragment);
            fragmentTransaction.commit();
        }
    }
}
