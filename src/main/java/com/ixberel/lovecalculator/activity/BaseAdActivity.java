/*
 * Wraps each subclass screen in a frame with top and bottom ad slots, loads a banner or native ad
 * into each slot, and uses persisted counters to decide whether to load and show a full-screen
 * interstitial. onCreate must run first: it picks the frame layout from layoutType, finds the
 * containers, opens the preferences and creates the interstitial. After that, setContentView and
 * findViewById work on the inner content frame. Back presses go through handleBack, which may show
 * at most one rate or share prompt per instance before finishWithAds leaves by interstitial, exit
 * screen or normal back. Ad views are paused, resumed and destroyed with the activity lifecycle.
 */
package com.ixberel.lovecalculator.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.ixberel.lovecalculator.R;
import com.ixberel.lovecalculator.crash.CrashHandler;
import com.ixberel.lovecalculator.prefs.LocalStore;
import com.ixberel.lovecalculator.prefs.ReviewPrefs;
import com.ixberel.lovecalculator.util.EmulatorDetector;
import com.ixberel.lovecalculator.util.RateAppHelper;
import com.ixberel.lovecalculator.util.StoreUriHelper;

public class BaseAdActivity extends LocationActivity {

    /**
     * Makes checkAdCount, which advances the stored counter, run once per instance even when
     * loadAds is called more than once, as ExitAppActivity does.
     */
    private boolean countChecked;
    /**
     * The preferences file is named after this base class rather than the running subclass, so the
     * COUNT, REVIEW_TO_ASK and RECOMMEND_COUNT counters are shared by every screen built on it.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Read in onCreate, so subclasses must set it before calling super.onCreate: 35 picks the
     * navigation layout, 84 picks the native-ad layout and skips the automatic loadAds call, and
     * any other value picks the default layout.
     */
    protected int layoutType;
    private LinearLayout topContainer,
            bottomContainer;
    private FrameLayout contentContainer;
    private AdView topBannerAd,
            bottomBannerAd;
    private NativeExpressAdView topNativeAd, bottomNativeAd;
    private InterstitialAd interstitialAd;
    private boolean countReached;
    /**
     * Set once handleBack has used its prompt turn; from then on, handleBack goes straight to
     * finishing.
     */
    private boolean backAdShown;
    /**
     * Set only by the system back key, so the back(View) button path can show a prompt but
     * finishes the activity only if the back key was pressed earlier.
     */
    private boolean backPressed;
    /**
     * Set by the interstitial listener after the first load, whether or not it showed the ad; it
     * stops loadAds from loading again for a count-based show.
     */
    private boolean interstitialShown;
    /**
     * Together with adsResumed, this makes pause and resume of the ad views happen once per
     * transition; finish and onDestroy clear both.
     */
    private boolean adsPaused;
    private boolean adsResumed;


    private boolean adsEnabled = true;

    /**
     * All false by default; subclasses turn these on to enable each back-press or interstitial
     * behaviour.
     */
    protected boolean interstitialEnabled,
            reviewEnabled,
            recommendEnabled,
            alwaysShowInterstitial,
            exitActivityEnabled,
            showAdImmediately;
    /**
     * Used as divisors in the counter checks, so each must be nonzero or the modulo throws
     * ArithmeticException.
     */
    protected int reviewInterval = 2,
            countInterval = 1,
            recommendInterval = 3;

    /**
     * Loads one ad request into the view with id top in the top container and into the view with
     * id bottom in the bottom container. Each slot has its own try, so a failure in one slot is
     * only logged and the other slot still loads. An id that is not found gives null; the cast to
     * AdView passes, and setting the listener then throws, which the catch logs.
     */
    public void loadAds(Activity activity, int top, int bottom) {

        if (EmulatorDetector.isEmulator()) {
            return;
        }

        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        AdRequest adRequest = adBuilder.build();

        try {
            View topAdView = this.topContainer.findViewById(top);
            // Any view that is not a NativeExpressAdView is treated as an AdView banner.
            if (topAdView instanceof NativeExpressAdView) {
                this.topNativeAd = (NativeExpressAdView) topAdView;
                this.topNativeAd.setAdListener(new BannerAdListener(this.topNativeAd));
                this.topNativeAd.loadAd(adRequest);
            } else {
                this.topBannerAd = (AdView) topAdView;
                this.topBannerAd.setAdListener(new BannerAdListener(this.topBannerAd));
                this.topBannerAd.loadAd(adRequest);
            }
        } catch (Exception e) {
            Log.v("Ads Error: ", e.getMessage());
        }

        try {
            View bottomAdView = this.bottomContainer.findViewById(bottom);
            if (bottomAdView instanceof NativeExpressAdView) {

                this.bottomNativeAd = (NativeExpressAdView) bottomAdView;
                this.bottomNativeAd.setAdListener(new BannerAdListener(this.bottomNativeAd));
                this.bottomNativeAd.loadAd(adRequest);
            } else {
                this.bottomBannerAd = (AdView) bottomAdView;
                this.bottomBannerAd.setAdListener(new BannerAdListener(this.bottomBannerAd));
                this.bottomBannerAd.loadAd(adRequest);
            }

        } catch (Exception e) {
            Log.v("Ads Error: ", e.getMessage());
        }

        if (!this.countChecked) {
            this.countChecked = true;
            this.countReached = checkAdCount();
        }
        // && binds tighter than ||, so the second test reads (interstitialEnabled && countReached)
        // || alwaysShowInterstitial. showAdImmediately loads whatever the count is.
        if (showAdImmediately) {
            this.loadInterstitial();
        } else if (!interstitialShown && (interstitialEnabled && countReached || alwaysShowInterstitial)) {
            this.loadInterstitial();

        }

    }

    /**
     * Called after each successful banner or interstitial load and after each banner failure;
     * empty here for subclasses to override.
     */
    protected void onAdLoaded() {
    }

    protected void onAdFailed() {
    }

    // Layouts set by subclasses go into the content frame.
    @Override
    public void setContentView(int layoutResId) {
        this.inflateContent(layoutResId);
    }

    /**
     * Inflates with no parent, so the root element's layout_ attributes are not applied. An id
     * that fails to inflate is logged and leaves the current content in place.
     */
    public void inflateContent(int layoutResId) {
        View child = null;
        try {
            LayoutInflater layoutInflater = this.getLayoutInflater();
            child = layoutInflater.inflate(layoutResId, null, false);
        } catch (Exception e) {
            Log.d("Error: adding on middle", "Layout not find with layoutId, please check.");
            return;
        }
        this.replaceContent(child);
    }


    public View findActivityView(int id) {
        return super.findViewById(id);
    }

    /**
     * Searches only the content frame, so ids in the outer frame, such as the toolbar, drawer or
     * ad containers, must be found with findActivityView. It needs onCreate to have set
     * contentContainer first.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        return this.contentContainer.findViewById(id);
    }

    /**
     * Does nothing while the frame is unset, so content set before super.onCreate is dropped.
     */
    private void replaceContent(View v) {
        if (this.contentContainer != null) {
            this.contentContainer.removeAllViews();
            this.contentContainer.addView(v);
            this.contentContainer.postInvalidate();
        }
    }

    /**
     * Trace with reviewInterval 2: stored 0 gives count 1, stores 1 and returns false. The next
     * call gives count 2, and since 2 % 2 == 0 it stores 1 and returns true. Because the stored
     * value goes back to 1, every later call also gives 2 and returns true.
     */
    private boolean checkReviewCount() {
        int count = this.prefs.getInt("REVIEW_TO_ASK", 0) + 1;
        int storedCount = count;
        if (count % this.reviewInterval == 0) {
            storedCount = 1;
        }

        this.prefsEditor.putInt("REVIEW_TO_ASK", storedCount);
        this.prefsEditor.commit();

        return count >= this.reviewInterval;
    }

    /**
     * Trace with countInterval 3: stored 0 becomes 1 and returns false; then 2, false; then 3,
     * which resets to 0, is stored and returns true. With the default interval 1, every count
     * resets to 0, so each call returns true.
     */
    private boolean checkAdCount() {
        int count = this.prefs.getInt("COUNT", 0);
        count++;

        if (count % this.countInterval == 0) {
            count = 0;
        }

        this.prefsEditor.putInt("COUNT", count);
        this.prefsEditor.commit();
        return count % this.countInterval == 0;
    }

    /**
     * Trace with recommendInterval 3: the calls give 1 (false), 2 (false), then 3, which stores 1
     * and returns true. After that the counts alternate 2 and 3, so every second call returns
     * true.
     */
    private boolean checkRecommendCount() {
        int rcmdCount = this.prefs.getInt("RECOMMEND_COUNT", 0) + 1;
        int storedCount = rcmdCount;
        if (rcmdCount % this.recommendInterval == 0) {
            storedCount = 1;
        }

        this.prefsEditor.putInt("RECOMMEND_COUNT", storedCount);
        this.prefsEditor.commit();

        return rcmdCount % this.recommendInterval == 0;
    }

    /**
     * Chooses one exit: a loaded interstitial when alwaysShowInterstitial is set, else the exit
     * screen when enabled, else the default back handling.
     */
    private void finishWithAds() {
        if (this.alwaysShowInterstitial && this.interstitialAd != null
                && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
            // The interstitial opens over the activity while the activity finishes beneath it.
            super.onBackPressed();
        } else if (this.exitActivityEnabled) {
            this.openExitActivity();
        } else {
            super.onBackPressed();
        }

    }

    private void openExitActivity() {
        Intent intent = new Intent(this, ExitAppActivity.class);
        this.startActivity(intent);
        // Finishing here takes this screen off the back stack once the exit screen has started.
        this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        this.adsPaused = false;
        this.adsResumed = false;
    }

    /**
     * Runs once per back action. The first call may take a prompt turn and return without
     * finishing. Every call after backAdShown is set goes straight to finishWithAds when the back
     * key started it.
     */
    public void handleBack() {
        if (backAdShown) {
            if (backPressed) {
                this.finishWithAds();
            }

            return;
        }

        ReviewPrefs reviewPrefs = new ReviewPrefs(this);
        // Short-circuit order matters: checkReviewCount, which writes to preferences, only
        // advances when no review has been asked and reviews are enabled. isAppFrequentlyUsed is
        // checked only after the counter has moved.
        if (!reviewPrefs.isAskReview() && this.reviewEnabled &&
                this.checkReviewCount() && reviewPrefs.isAppFrequentlyUsed()) {
            this.backAdShown = true;
            RateAppHelper.showRateDialog(BaseAdActivity.this);
            return;
        } else {
            if (this.recommendEnabled) {
                // The prompt turn is used up even when the recommend count is not reached; the
                // code then falls through and finishes on a back-key press.
                this.backAdShown = true;
                if (this.checkRecommendCount()) {
                    this.recommendApp();
                    return;
                }
            }
        }

        if (backPressed) {
            this.finishWithAds();
        }
    }

    @Override
    public void onBackPressed() {
        this.backPressed = true;
        this.handleBack();
    }

    public void back(View v) {
        this.handleBack();
    }

    /**
     * Sends the subject string, a blank line and the store link as plain text through a system
     * chooser.
     */
    protected void recommendApp() {
        String msg = getResources().getText(R.string.share_msg_subject)
                + " ";
        String storeUrl = StoreUriHelper.getStoreUri(BaseAdActivity.this).toString();

        String chooserTitle = getString(R.string.recommend);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, msg + "\n\n" + storeUrl);
        startActivity(Intent.createChooser(shareIntent, chooserTitle));

    }

    public void share(View v) {
        this.recommendApp();
    }

    /**
     * Opens the app's store page. Any exception, such as no activity able to handle the URI, is
     * shown as a toast instead.
     */
    public void removeAds(View v) {
        Uri uri = null;
        try {
            uri = StoreUriHelper.getAppUri(BaseAdActivity.this);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            this.startActivity(goToMarket);
        } catch (Exception e) {
            RateAppHelper.showToast(this, e.getMessage());
        }
    }

    /**
     * Same as removeAds, but for the developer's store page.
     */
    public void moreApps(View v) {
        Uri uri = null;
        try {
            uri = StoreUriHelper.getDeveloperUri(BaseAdActivity.this);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            this.startActivity(goToMarket);
        } catch (Exception e) {
            RateAppHelper
                    .showToast(this, e.getMessage());
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutType has to be set before this point; subclasses assign it before calling
        // super.onCreate.
        if (this.layoutType == 35) {
            super.setContentView(R.layout.lovecalc_main_nav_activity);

        } else if (this.layoutType == 84) {
            super.setContentView(R.layout.lovecalc_nativead_main);
        } else {
            super.setContentView(R.layout.lovecalc_main_activity);
        }

        // super.findViewById is used because this class's findViewById only searches flContent,
        // which is not set yet.
        this.topContainer = (LinearLayout) super
                .findViewById(R.id.llTop);
        this.bottomContainer = (LinearLayout) super
                .findViewById(R.id.llBottom);
        this.contentContainer = (FrameLayout) super
                .findViewById(R.id.flContent);

        this.prefs = this.getSharedPreferences(
                BaseAdActivity.class.getCanonicalName(), Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();

        // Initializes the ads SDK with the app id before any ad view or the interstitial makes a
        // request.
        MobileAds.initialize(this, this.getString(R.string.app_id));

        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getString(R.string.adid_interstitial));

        // Installs the handler for the whole process on every create of any subclass.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        if (layoutType != 84) {
            // Only the bottom slot is requested here; View.NO_ID for the top slot is caught inside
            // loadAds.
            loadAds(this, View.NO_ID, R.id.ad);

        }


    }

    /**
     * Resumes the ad views only on the first resume after a pause or creation, so repeated resumes
     * do not call resume twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!this.adsResumed) {
            this.adsResumed = true;
            this.adsPaused = false;
            new LocalStore(this);

            try {
                if (this.topNativeAd != null) {
                    this.topNativeAd.resume();
                }

                if (this.topBannerAd != null) {
                    this.topBannerAd.resume();
                }
            } catch (Exception e) {
            }

            try {
                if (this.bottomNativeAd != null) {
                    this.bottomNativeAd.resume();
                }
                if (this.bottomBannerAd != null) {
                    this.bottomBannerAd.resume();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The first pause pauses the ad views. super.onPause runs on both branches, so
     * LocationActivity always stops its updates here.
     */
    @Override
    public void onPause() {
        if (this.adsPaused) {
            super.onPause();
        } else {
            this.adsPaused = true;
            this.adsResumed = false;
            try {
                if (this.topNativeAd != null) {
                    this.topNativeAd.pause();
                }

                if (this.topBannerAd != null) {
                    this.topBannerAd.pause();
                }
            } catch (Exception e) {

            }

            try {
                if (this.bottomNativeAd != null) {
                    this.bottomNativeAd.pause();
                }
                if (this.bottomBannerAd != null) {
                    this.bottomBannerAd.pause();
                }
            } catch (Exception e) {

            }

            super.onPause();
        }
    }

    /**
     * Resets both flags and destroys every ad view that was loaded, each slot guarded on its own,
     * before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        this.adsPaused = false;
        this.adsResumed = false;

        try {
            if (this.topNativeAd != null) {
                this.topNativeAd.destroy();
            }

            if (this.topBannerAd != null) {
                this.topBannerAd.destroy();
            }
        } catch (Exception e) {
        }

        try {
            if (this.bottomNativeAd != null) {
                this.bottomNativeAd.destroy();
            }
            if (this.bottomBannerAd != null) {
                this.bottomBannerAd.destroy();
            }
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    /**
     * Skips the request while an ad is already loaded, so repeated calls do not replace one
     * waiting to be shown.
     */
    public void loadInterstitial() {

        if (EmulatorDetector.isEmulator()) {

            return;
        }

        if (!this.interstitialAd.isLoaded()) {
            AdRequest.Builder adBuilder = new AdRequest.Builder();
            adBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

            AdRequest adRequest = adBuilder.build();
            this.interstitialAd.setAdListener(

                    new InterstitialAdListener(this.interstitialAd));
            this.interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Shows its banner or native view once an ad loads and reports loads and failures to the
     * activity hooks.
     */
    private class BannerAdListener extends AdListener {
        private final View bannerView;

        public BannerAdListener(View adView) {
            this.bannerView = adView;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            this.bannerView.setVisibility(View.VISIBLE);
            BaseAdActivity.this.onAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {

            String errStr = "";
            boolean adsFailed = false;
            switch (errorCode) {
                case 0:
                    adsFailed = true;
                    errStr = "B-" + "Internal Error";
                    break;
                case 1:
                    adsFailed = true;
                    errStr = "B-" + "Invalid request";
                    break;
                case 2:
                    adsFailed = true;
                    errStr = "B-" + "Network error";
                    break;
                case 3:
                    errStr = "B-" + "No Fill";
                    adsFailed = true;
                    break;
            }

            super.onAdFailedToLoad(errorCode);
            this.bannerView.setVisibility(adsFailed ? View.GONE : View.VISIBLE);
            BaseAdActivity.this.onAdFailed();
        }
    }

    /**
     * Decides on the first load whether to show the interstitial at once, using the same flags as
     * loadAds.
     */
    private class InterstitialAdListener extends AdListener {
        private InterstitialAd interstitial;

        public InterstitialAdListener(InterstitialAd iAd) {
            this.interstitial = iAd;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            BaseAdActivity.this.onAdLoaded();

            // showAdImmediately shows the ad without checking the count. Otherwise the ad is shown
            // only when it is enabled and the count check passed.
            if (!BaseAdActivity.this.interstitialShown) {
                if (BaseAdActivity.this.showAdImmediately) {
                    this.interstitial.show();
                } else if (BaseAdActivity.this.interstitialEnabled
                        && BaseAdActivity.this.countReached
                        && BaseAdActivity.this.interstitialAd != null
                        && BaseAdActivity.this.interstitialAd.isLoaded()) {
                    BaseAdActivity.this.interstitialAd.show();
                }
                // Set even when nothing was shown, so an ad loaded only because of
                // alwaysShowInterstitial stays loaded for finishWithAds.
                BaseAdActivity.this.interstitialShown = true;
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {

            String errStr = "";
            switch (errorCode) {
                case 0:
                    errStr = "FS-" + "Internal Error";
                    break;
                case 1:
                    errStr = "FS-" + "Invalid request";
                    break;
                case 2:
                    errStr = "FS-" + "Network error";
                    break;
                case 3:
                    errStr = "FS-" + "No Fill";
                    break;
                default:
                    errStr = "FS-" + "Unknown error";
                    break;
            }

            super.onAdFailedToLoad(errorCode);
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }
    }
}
