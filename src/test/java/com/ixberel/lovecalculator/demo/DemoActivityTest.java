package com.ixberel.lovecalculator.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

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

    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    private static Fragment content(Activity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getFragmentManager().findFragmentById(R.id.flContent);
    }

    @Test
    public void launcherButtonsOpenTheThreeDemos() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        View screen = demo.getWindow().getDecorView();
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
        assertEquals("Fragment can not be null.", ShadowToast.getTextOfLatestToast());
        Toolbar toolbar = (Toolbar) demo.findActivityView(R.id.toolbar);
        ShadowLooper.idleMainLooper();
        assertTrue(demo.getActionBar() != null);
        assertTrue(demo.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_settings)));

        View drawer = demo.findActivityView(R.id.nav_view);
        assertFalse(drawer.isShown());
        clickText(toolbar, "Open navigation drawer");
        assertTrue(drawer.isShown());
        drawer.findViewById(R.id.nav_gallery).performClick();
        assertTrue(content(demo) instanceof Demo2Fragment);
        assertFalse(drawer.isShown());

        clickText(toolbar, "Open navigation drawer");
        drawer.findViewById(R.id.nav_send).performClick();
        assertTrue(content(demo) instanceof Demo1Fragment);

        clickText(toolbar, "Open navigation drawer");
        demo.onBackPressed();
        assertFalse(drawer.isShown());
        assertFalse(demo.isFinishing());
    }

    @Test
    public void listDemoLoadsThenListsRowsThatToastTheirPosition() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(content(main) instanceof LoadingFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(content(main) instanceof NativeAdFragment);

        ViewGroup rows = (ViewGroup) ((ViewGroup) main.findViewById(R.id.flContent)).getChildAt(0);
        rows = (ViewGroup) rows.getChildAt(0);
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
        AdView ad = demo.findActivityView(R.id.llBottom).findViewById(R.id.ad);
        assertEquals("Ad", ad.getText().toString());
    }
}
