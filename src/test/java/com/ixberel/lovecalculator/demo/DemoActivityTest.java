/*
 * Tests the demo screens through Robolectric. A launcher opens three demos. DemoActivity1 swaps
 * fragments from a navigation drawer. MainActivity shows a loading fragment, then a list.
 * DemoActivity3 shows its layout next to a banner from the AdView stub. The helpers find views by
 * their visible text or content description, step the drawer animation by hand, and commit pending
 * fragment transactions before looking at the content frame.
 */
package com.ixberel.lovecalculator.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.ixberel.lovecalculator.R;
import com.ixberel.lovecalculator.activity.MainActivity;
import com.ixberel.lovecalculator.ads.NativeAdFragment;
import com.ixberel.lovecalculator.fragments.Demo1Fragment;
import com.ixberel.lovecalculator.fragments.Demo2Fragment;
import com.ixberel.lovecalculator.fragments.LoadingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    /**
     * Clicks the first match. If nothing matches, get(0) throws and the test fails.
     */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    // Nothing draws here, so the drawer's slide is stepped by hand.
    private static void settle(DrawerLayout drawer) {
        // Ten steps of 100 ms advance the looper by one second. computeScroll() after each step
        // moves the drawer's slide forward.
        for (int n = 0; n < 10; n++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    private static Fragment content(FragmentActivity activity) {
        // Pending fragment transactions are committed before the content frame is read.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    @Test
    public void launcherButtonsOpenTheThreeDemos() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        View screen = demo.getWindow().getDecorView();
        // The three arrays are matched by index, so "Demo 2" is expected to open MainActivity.
        Class<?>[] opened = {DemoActivity1.class, MainActivity.class, DemoActivity3.class};
        String[] words = {"Demo 1", "Demo 2", "Demo 3"};
        for (int n = 0; n < 3; n++) {
            clickText(screen, words[n]);
            assertEquals(opened[n].getName(), shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void drawerDemoSwapsFragmentsFromTheDrawer() {
        DemoActivity1 demo = Robolectric.buildActivity(DemoActivity1.class).setup().get();
        // A toast shows when DemoActivity1 is created. It is checked before any other step can
        // show a toast of its own.
        assertEquals("Fragment can not be null.", ShadowToast.getTextOfLatestToast());
        Toolbar toolbar = (Toolbar) demo.findActivityView(R.id.toolbar);
        ShadowLooper.idleMainLooper();
        assertTrue(demo.getSupportActionBar() != null);
        assertTrue(demo.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_settings)));

        DrawerLayout drawer = (DrawerLayout) demo.findActivityView(R.id.drawer_layout);
        NavigationView navigation = (NavigationView) demo.findActivityView(R.id.nav_view);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // The toolbar's navigation button is found by its content description.
        clickText(toolbar, "Open navigation drawer");
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // Choosing gallery swaps in Demo2Fragment and closes the drawer. Settling afterwards lets
        // the drawer finish closing.
        navigation.getMenu().performIdentifierAction(R.id.nav_gallery, 0);
        assertTrue(content(demo) instanceof Demo2Fragment);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        clickText(toolbar, "Open navigation drawer");
        // The drawer is not settled open first, yet choosing send still swaps in Demo1Fragment.
        navigation.getMenu().performIdentifierAction(R.id.nav_send, 0);
        assertTrue(content(demo) instanceof Demo1Fragment);

        clickText(toolbar, "Open navigation drawer");
        settle(drawer);
        // Back with the drawer open closes the drawer and does not finish the activity.
        demo.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(demo.isFinishing());
    }

    @Test
    public void listDemoLoadsThenListsRowsThatToastTheirPosition() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(content(main) instanceof LoadingFragment);
        // One second of looper time ends the loading phase.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(content(main) instanceof NativeAdFragment);

        // The first child of the content frame holds the rows. Row 1 shows "Cow", and clicking row
        // 2 reports position 2.
        ViewGroup rows = (ViewGroup) ((ViewGroup) main.findViewById(R.id.flContent)).getChildAt(0);
        assertEquals("Cow", ((TextView) rows.getChildAt(1).findViewById(R.id.tvAnimalName)).getText().toString());
        rows.getChildAt(2).performClick();
        assertEquals("Click on position: 2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void plainDemoShowsItsLayoutInsideTheAdFrame() {
        DemoActivity3 demo = Robolectric.buildActivity(DemoActivity3.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        demo.findViewById(R.id.flContent).findViewsWithText(found, "Back", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).isShown());
        // The ad sits in llBottom, outside flContent. The stub shows "Ad" once it has loaded.
        AdView ad = demo.findActivityView(R.id.llBottom).findViewById(R.id.ad);
        assertEquals("Ad", ad.getText().toString());
    }
}
