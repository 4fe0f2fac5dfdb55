/*
 * Navigation-drawer demo that maps drawer menu ids to fragment classes and opens one drawer entry
 * when created.
 */
package com.ixberel.lovecalculator.demo;

import android.os.Bundle;

import com.ixberel.lovecalculator.R;
import com.ixberel.lovecalculator.activity.NavigationDrawerActivity;
import com.ixberel.lovecalculator.fragments.Demo1Fragment;
import com.ixberel.lovecalculator.fragments.Demo2Fragment;

public class DemoActivity1 extends NavigationDrawerActivity {

    /**
     * Only nav_gallery gives Demo2Fragment. Camera, slideshow, manage, share and send all give
     * Demo1Fragment, and any other id yields null.
     */
    @Override
    public Class<?> getFragmentClass(int id) {

        Class<?> fragmentClass = null;
        if (id == R.id.nav_camera) {
            fragmentClass = Demo1Fragment.class;
        } else if (id == R.id.nav_gallery) {
            fragmentClass = Demo2Fragment.class;
        } else if (id == R.id.nav_slideshow) {
            fragmentClass = Demo1Fragment.class;

        } else if (id == R.id.nav_manage) {
            fragmentClass = Demo1Fragment.class;
        } else if (id == R.id.nav_share) {
            fragmentClass = Demo1Fragment.class;
        } else if (id == R.id.nav_send) {
            fragmentClass = Demo1Fragment.class;
        }

        return fragmentClass;


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate so the drawer activity's own setup is finished before an entry
        // is handled.
        handleNavigationItem(1);
    }
}
