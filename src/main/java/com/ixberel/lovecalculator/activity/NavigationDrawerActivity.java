/*
 * Abstract drawer screen built on BaseAdActivity. It sets layoutType to the navigation layout
 * before the base onCreate, wires the toolbar, drawer toggle and navigation view from the outer
 * frame, and swaps a fragment into the content frame for each selected menu item. Subclasses map
 * item ids to fragment classes in getFragmentClass.
 */
package com.ixberel.lovecalculator.activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import com.ixberel.lovecalculator.R;
import com.ixberel.lovecalculator.util.RateAppHelper;

public abstract class NavigationDrawerActivity extends BaseAdActivity implements
        NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawerLayout;
    private FloatingActionButton fab;
    private NavigationView navigationView;
    private Toolbar toolbar;

    /**
     * The fragment class needs a public no-argument constructor or newInstance throws. The
     * fragment goes into flContent, the same frame BaseAdActivity fills in inflateContent.
     */
    public void replaceFragment(Class<?> fragmentClass) throws
            IllegalAccessException, InstantiationException {
        Fragment fragment = (Fragment) fragmentClass.newInstance();

        this.getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContent, fragment)
                .commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return this.handleNavigationItem(item.getItemId());
    }

    /**
     * Always returns true, so the item counts as handled even after an error toast. The drawer
     * closes only after a successful replacement.
     */
    protected boolean handleNavigationItem(int itemId) {
        Class<?> fragClass = this.getFragmentClass(itemId);
        if (fragClass == null) {
            RateAppHelper.showToast(this, "Fragment can not be null.");
            return true;
        } else {
            try {
                this.replaceFragment(fragClass);
            } catch (Exception e) {
                RateAppHelper
                        .showToast(NavigationDrawerActivity.this,
                                "Error: " + e.getMessage());
                return true;
            }

            // findActivityView is needed because this activity's findViewById only searches the
            // content frame.
            DrawerLayout drawer = (DrawerLayout) this.findActivityView(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);
        }

        return true;
    }

    public abstract Class<?> getFragmentClass(int itemId);

    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes it. Otherwise the press goes to BaseAdActivity's
        // prompt-and-finish flow.
        if (this.drawerLayout == null) {
            super.onBackPressed();
        } else {
            if (this.drawerLayout.isDrawerOpen(Gravity.START)) {
                this.drawerLayout.closeDrawer(Gravity.START);
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which reads layoutType to inflate the drawer layout.
        this.layoutType = 35;
        super.onCreate(savedInstanceState);

        // These views live in the outer frame, outside flContent, so each lookup uses
        // findActivityView.
        this.toolbar = (Toolbar) this.findActivityView(R.id.toolbar);
        this.setSupportActionBar(this.toolbar);
        this.fab = (FloatingActionButton) this.findActivityView(R.id.fab);

        this.drawerLayout = (DrawerLayout) this.findActivityView(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, this.drawerLayout, this.toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        // The toggle listens to the drawer, and syncState sets the toolbar icon to match the
        // drawer's current state.
        this.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        this.navigationView = (NavigationView) this.findActivityView(R.id.nav_view);
        this.navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.main_mnu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is reported as handled here; every other id goes to the default
        // handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
