/*
 * Robolectric tests of the shared ad screen: the bottom banner's state through the lifecycle,
 * hiding it when loading fails, interstitials, the back-press chain of rate dialog, recommendation
 * and exit screen, and the store links behind its buttons. Counters are written to
 * SharedPreferences before the activity is built.
 */
package com.ixberel.lovecalculator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.ixberel.lovecalculator.HomeActivity;
import com.ixberel.lovecalculator.R;
import com.ixberel.lovecalculator.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BaseAdActivityTest {

    /**
     * Store page prefix; the expected links add a package id to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * The banner sits inside the view that findActivityView returns for llBottom.
     */
    private static AdView bottomAd(BaseAdActivity activity) {
        return activity.findActivityView(R.id.llBottom).findViewById(R.id.ad);
    }

    /**
     * commit writes synchronously, so an activity built right after reads the new value.
     */
    private static void count(String prefsClass, String key, int value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(prefsClass, Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
    }

    /**
     * Checks that the intent is a chooser and returns the intent it wraps.
     */
    private static Intent sent(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void bannerLoadsShowsAndFollowsTheScreen() {
        ActivityController<BaseAdActivity> controller = Robolectric.buildActivity(BaseAdActivity.class).setup();
        AdView ad = bottomAd(controller.get());
        assertEquals("Ad", ad.getText().toString());
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The banner's state follows the screen: resumed on resume, paused on pause, and destroyed
        // once the activity is destroyed.
        assertEquals("resumed", ad.state);
        controller.pause();
        assertEquals("paused", ad.state);
        controller.resume();
        assertEquals("resumed", ad.state);
        controller.pause();
        assertEquals("paused", ad.state);
        controller.stop().destroy();
        assertEquals("destroyed", ad.state);
    }

    @Test
    public void aFailureCodeUpToThreeHidesTheBanner() {
        AdView ad = bottomAd(Robolectric.buildActivity(BaseAdActivity.class).setup().get());
        // Code 3 hides the banner, and a later code 4 makes it visible again.
        ad.getAdListener().onAdFailedToLoad(3);
        assertEquals(View.GONE, ad.getVisibility());
        ad.getAdListener().onAdFailedToLoad(4);
        assertEquals(View.VISIBLE, ad.getVisibility());
    }

    @Test
    public void resultShowsItsInterstitialAtOnce() {
        Robolectric.buildActivity(ResultActivity.class).setup();
        // Even when built with no extras, the result screen shows its interstitial dialog by the
        // end of setup.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeShowsTheLoadedInterstitialOnBack() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // No dialog exists before back, so home does not show its interstitial on start.
        assertNull(ShadowDialog.getLatestDialog());
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void backWithNothingEnabledFinishesAndBackViewStays() {
        BaseAdActivity activity = Robolectric.buildActivity(BaseAdActivity.class).setup().get();
        // The back control's click handler, given a null view, does not finish the screen here.
        activity.back(null);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Nothing was started, so finishing was a plain exit.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backShowsTheRateDialogWhenTheCountersSaySo() {
        // REVIEW_TO_ASK sits in the activity's own preferences file and APP_IN_USE in the
        // ReviewPrefs file; together with reviewEnabled, these make back show the rate dialog.
        count(BaseAdActivity.class.getCanonicalName(), "REVIEW_TO_ASK", 1);
        count("com.ixberel.lovecalculator.prefs.ReviewPrefs", "APP_IN_USE", 3);
        BaseAdActivity activity = Robolectric.buildActivity(BaseAdActivity.class).setup().get();
        activity.reviewEnabled = true;
        activity.onBackPressed();
        // Runs any work queued on the main looper before checking for the dialog.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        // With the dialog already shown, a second back finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backRecommendsOnEveryThirdCount() {
        count(BaseAdActivity.class.getCanonicalName(), "RECOMMEND_COUNT", 1);
        BaseAdActivity activity = Robolectric.buildActivity(BaseAdActivity.class).setup().get();
        activity.recommendEnabled = true;
        // A stored count of 1 gives a plain finish.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        count(BaseAdActivity.class.getCanonicalName(), "RECOMMEND_COUNT", 2);
        activity = Robolectric.buildActivity(BaseAdActivity.class).setup().get();
        activity.recommendEnabled = true;
        // A stored count of 2 opens the share chooser instead and keeps the screen open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The shared text is the fixed lead-in, a blank line, then the store link with the app's
        // package.
        assertEquals("Try this love calculator: \n\n" + STORE + "com.ixberel.lovecalculator",
                sent(shadowOf(activity).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOpensTheExitScreenWhenEnabled() {
        BaseAdActivity activity = Robolectric.buildActivity(BaseAdActivity.class).setup().get();
        activity.exitActivityEnabled = true;
        activity.onBackPressed();
        // exitActivityEnabled makes back start ExitAppActivity and finish the current screen.
        assertEquals(ExitAppActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitScreenLoadsItsTopAdCancelsToABaseScreenAndExits() {
        ExitAppActivity exit = Robolectric.buildActivity(ExitAppActivity.class).setup().get();
        // The exit screen's ad sits in the llTop container rather than llBottom.
        AdView topAd = exit.findActivityView(R.id.llTop).findViewById(R.id.ad);
        assertEquals("Ad", topAd.getText().toString());

        exit.cancel(null);
        // cancel returns to BaseAdActivity and finishes the exit screen.
        assertEquals(BaseAdActivity.class.getName(),
                shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        exit.exit(null);
        // exit ends the process; ShadowProcess records the kill instead of stopping the test.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void storeLinksFromTheExitScreenButtons() {
        ExitAppActivity exit = Robolectric.buildActivity(ExitAppActivity.class).setup().get();
        // Buttons are found by their text within flContent, so changing a label breaks these
        // lookups.
        View buttons = exit.findViewById(R.id.flContent);
        clickText(buttons, "Recommend");
        Intent share = sent(shadowOf(exit).getNextStartedActivity());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Try this love calculator:"));
        clickText(buttons, "Remove ads");
        assertEquals(STORE, shadowOf(exit).getNextStartedActivity().getDataString());
        clickText(buttons, "More apps");
        assertEquals("https://play.google.com/store/apps/developer?id=Example Vendor",
                shadowOf(exit).getNextStartedActivity().getData().toString());
    }

    @Test
    public void blackBerryDevicesGetAppWorldLinks() {
        // Setting the device brand switches all three store targets to another store's content and
        // vendor pages.
        ShadowBuild.setBrand("BlackBerry");
        BaseAdActivity activity = Robolectric.buildActivity(BaseAdActivity.class).setup().get();
        activity.removeAds(null);
        assertEquals("http://appworld.blackberry.com/webstore/content/0",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.moreApps(null);
        assertEquals("http://appworld.blackberry.com/webstore/vendor/0",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.share(null);
        // The shared text ends with the same content link that removeAds opens.
        assertTrue(sent(shadowOf(activity).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("http://appworld.blackberry.com/webstore/content/0"));
    }

    /**
     * Clicks the first view under root whose text matches; if none matches, the test fails with an
     * index error.
     */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
