package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker;

import static ads.AdBannerHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.net.ConnectivityManager;
import com.google.android.gms.ads.*;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.*;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUtils.*;
import org.junit.*;
import org.robolectric.*;
import java.nio.file.Files;
import ads.AppOpenLoadCallback;
import listeners.InterstitialLoadCallback;

public class StartTest extends AppTest {
    /**
     * Set by both fake ads, so it holds the callback last handed to either one.
     */
    FullScreenContentCallback cb;
    Activity shownOn;
    /**
     * Only `Open.show` counts here, so this tracks app-open shows alone.
     */
    int shows;

    /**
     * The fake interstitial records where it was shown but never fires a callback; the test ends
     * it through `cb`.
     */
    class Inter extends InterstitialAd {
        public void setFullScreenContentCallback(FullScreenContentCallback c) { cb = c; }
        public void show(Activity a) { shownOn = a; }
    }

    class Open extends AppOpenAd {
        public void setFullScreenContentCallback(FullScreenContentCallback c) { cb = c; }
        public void show(Activity a) { shownOn = a; shows++; }
    }

    /**
     * `launch` sets this property, so clearing it makes the next test read the default file again.
     */
    @After
    public void clear() { System.clearProperty("remoteconfig.file"); }

    static Application app() { return RuntimeEnvironment.getApplication(); }

    // null: offline
    static ActivityLauncher launch(String rc) {
        // With no active network info the launcher takes its offline path; `offlineStartsAtOnce`
        // checks this by expecting `remoteConfig` to stay null.
        if (rc == null) shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        else System.setProperty("remoteconfig.file", rc);
        return Robolectric.buildActivity(ActivityLauncher.class).setup().get();
    }

    // menu after ms, not before; splash done
    static void menuAfter(Activity l, int ms) {
        // With `ms` 0 only the final checks run, for a menu that should already have started; with
        // 2000 it idles 1900, expects nothing started, then idles 100 more.
        if (ms > 0) {
            idle(ms - 100);
            assertNull(started(l));
            idle(100);
        }
        assertEquals(ActivityMenu.class.getName(), started(l).getComponent().getClassName());
        assertTrue(l.isFinishing());
    }

    @Test
    public void onlineAppliesRemoteConfig() throws Exception {
        // The values are strings, so the launcher must parse `SplashTime` `"2000"` into the int
        // 2000.
        var f = Files.writeString(Files.createTempFile("rc", ".json"), "{\"SplashTime\":\"2000\",\"ShowInline\":\"true\"}");
        var l = launch(f.toString());
        assertTrue(showInline && splashTime == 2000);
        menuAfter(l, 2000);
    }

    @Test
    public void failedFetchKeepsDefaults() {
        // The missing file makes `FetchContinuation` throw and the fetch fail, so the defaults
        // stand: the splash interstitial is on and the splash lasts 4000 ms.
        var l = launch("target/missing.json");
        assertTrue(l.remoteConfig != null && showSplashInter);
        menuAfter(l, 4000);
    }

    @Test
    public void offlineStartsAtOnce() {
        var l = launch(null);
        // Offline, no remote config is made, yet the app-open manager still exists and the
        // progress bar is showing.
        assertTrue(l.remoteConfig == null && ApplicationClass.appOpenManager != null && l.progressBar.isShown());
        idle(2000);
        // Half of the 4000 ms splash has passed, so progress must be 50, give or take 5.
        assertEquals(50, l.progressBar.getProgress(), 5);
        menuAfter(l, 2000);
    }

    @Test
    public void splashInterstitialShownThenMenu() {
        var l = launch(null);
        new InterstitialLoadCallback(l, 0).onAdLoaded(new Inter());
        idle(4000);
        // After the splash time the ad is shown on the launcher, and the menu waits for it.
        assertTrue(shownOn == l && started(l) == null);
        // Dismissing the ad must start the menu at once, hence `menuAfter(l, 0)`.
        cb.onAdDismissedFullScreenContent();
        menuAfter(l, 0);
    }

    @Test
    public void dailyReminder() {
        // Setting up the menu schedules the reminder alarm that is fired next.
        Robolectric.buildActivity(ActivityMenu.class).setup();
        var am = shadowOf(app().getSystemService(AlarmManager.class));
        am.fireAlarm(am.peekNextScheduledAlarm());
        idle(0);
        var nm = app().getSystemService(NotificationManager.class);
        var tap = shadowOf(shadowOf(nm).getNotification(1).contentIntent);
        // Firing the alarm must post notification 1 on the `bts_daily_notification` channel, and
        // tapping it opens an activity.
        assertTrue(nm.getNotificationChannel("bts_daily_notification") != null && tap.isActivity());
        assertEquals(ActivityLauncher.class.getName(), tap.getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void appOpenAdOnForeground() {
        launch(null);
        var m = ApplicationClass.appOpenManager;
        m.loadCallback.onAdLoaded(new Open());
        // While the only activity is the launcher, `onStart` must not show the loaded ad.
        m.onStart();
        assertEquals(0, shows);
        var p = Robolectric.buildActivity(ActivityPolicy.class).setup().get();
        // Once `ActivityPolicy` is up, the next `onStart` shows the ad on it.
        m.onStart();
        assertSame(p, shownOn);
        cb.onAdShowedFullScreenContent();
        // While `isShowingAd` is set, another `onStart` must not show the ad again, so `shows`
        // stays at 1.
        m.onStart();
        assertTrue(AppOpenManager.isShowingAd && shows == 1);
        // Nulling the callback lets the next check prove that dismissal set up a new load.
        m.loadCallback = null;
        cb.onAdDismissedFullScreenContent();
        assertTrue(!AppOpenManager.isShowingAd && m.appOpenAd == null && m.loadCallback != null);
    }

    @Test
    public void appOpenAdStaleAfterFourHours() {
        // The manager is built directly here, not through `launch`.
        var m = new AppOpenManager((ApplicationClass) app());
        Robolectric.buildActivity(ActivityPolicy.class).setup();
        new AppOpenLoadCallback(m).onAdLoaded(new Open());
        // This ages the ad to 4 h minus 1 s (14,400,000 − 1,000 ms), which is still fresh, so
        // `onStart` shows it.
        m.loadTime -= 4 * 3600000 - 1000;
        m.onStart();
        // Two more seconds make the ad 4 h plus 1 s old, so it is stale: `shows` stays at 1 and a
        // new load is expected.
        m.loadTime -= 2000;
        m.onStart();
        assertTrue(shows == 1 && m.loadCallback != null);
    }
}
