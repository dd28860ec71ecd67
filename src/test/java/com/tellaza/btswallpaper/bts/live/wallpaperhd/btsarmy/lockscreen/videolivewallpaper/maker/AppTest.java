/*
 * Base class for the Robolectric tests. resetStatics runs before each test, and the static helpers
 * let subclasses advance the main looper, wait on background work and read the next activity a
 * screen started.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityLoadWallpaper;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUtils.AppOpenManager;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUtils.ApplicationClass;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ads.AdBannerHelper;

/** Statics outlive a test in Robolectric: each test starts from the app's own defaults. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void resetStatics() {
        // Fields that tests change, such as showInline, inlineCounter or showApplovinAds, are put
        // back here so that one test's setting cannot reach the next.
        AdBannerHelper.inlineCounter = 6;
        AdBannerHelper.interCounter = 3;
        AdBannerHelper.clickCount = 0;
        AdBannerHelper.splashTime = 4000;
        AdBannerHelper.showSplashInter = AdBannerHelper.showOnlyBanner = AdBannerHelper.showReviews = true;
        AdBannerHelper.showExitBanner = AdBannerHelper.showSplashBanner = AdBannerHelper.showSplashOpen = true;
        AdBannerHelper.showInline = AdBannerHelper.showApplovinAds = false;
        AdBannerHelper.interstitialAd = null;
        ApplicationClass.appOpenManager = null;
        AppOpenManager.isShowingAd = false;
        // The category is static and is kept when an intent lacks the key, so it is reset too.
        ActivityLoadWallpaper.wallpaperCategory = "HD Wallpapers";
    }

    /**
     * Advances the looper clock without real time passing, so work on other threads is not waited
     * for.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets background work (Glide, downloads) finish and post its results to the main looper. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times at 50 ms, about five seconds. It returns without failing if done
        // never turns true, and the caller's assertions then report it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Intent started(Activity activity) {
        // Removes the intent from the shadow's queue, so a second call sees the following one or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }
}
