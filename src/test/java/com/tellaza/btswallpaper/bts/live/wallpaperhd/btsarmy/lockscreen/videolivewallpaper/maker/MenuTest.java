/*
 * Tests the main menu: its buttons, interstitial cadence, drawer, exit dialog and update check,
 * plus the policy screen. menu builds ActivityMenu and drops the permission request it starts, so
 * opened then reads the screen intents in order and keeps the last one in it for extra checks. Ad
 * is an interstitial whose show only counts calls and whose dismissal callback the test fires by
 * hand. slide draws the window so the drawer animation can progress.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.view.*;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import adhelper.ConsentHelper;
import ads.AdBannerHelper;
import listeners.*;

public class MenuTest extends AppTest {
    static final String CAT = "ActivityWallpaperCategory";

    /**
     * Counts show calls and keeps the content callback so the test can dismiss the ad itself.
     */
    static class Ad extends InterstitialAd {
        FullScreenContentCallback cb;
        int shown;
        public void setFullScreenContentCallback(FullScreenContentCallback c) { cb = c; }
        public void show(Activity a) { shown++; }
    }

    static ActivityMenu menu() {
        ActivityMenu m = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        started(m); // the permission request
        return m;
    }

    static Intent it;

    static String opened(Activity a) {
        it = started(a);
        // Null when nothing was started, otherwise the class name after the last dot.
        return it == null ? null : it.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    // the drawer slides only as it is drawn
    static void slide(Activity a) {
        Canvas c = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Twenty draws with 50 ms of looper time after each, one second in all.
        for (int i = 0; i < 20; i++, idle(50)) a.getWindow().getDecorView().draw(c);
    }

    static void rated(Activity a) {
        assertEquals("market://details?id=" + a.getPackageName(), started(a).getDataString());
    }

    @Test
    public void buttonsOpenScreensAndLog() {
        var m = menu();
        int[] ids = {R.id.btn_bts_wallpaper, R.id.btn_category, R.id.btn_video_wallpaper, R.id.btn_saved_wallpaper, R.id.btn_parallax};
        Object[] ex = {"AllCategory", null, true, false, "BgLayer"};
        for (int i = 0; i < 5; i++) {
            ShadowLog.clear();
            m.findViewById(ids[i]).performClick();
            // Index 1 opens the category screen with no extras. Indexes 0 and 4 open
            // ActivityLoadWallpaper with a category, and 2 and 3 open ActivityVideoWallpaper with
            // ShowVideoWall true and false.
            assertEquals(i == 1 ? CAT : i % 4 == 0 ? "ActivityLoadWallpaper" : "ActivityVideoWallpaper", opened(m));
            assertEquals(ex[i], i == 1 ? it.getExtras() : it.getExtras().get(i % 4 == 0 ? "wallpaperCategory" : "ShowVideoWall"));
            // The log is cleared for each click, so the first FA entry is this click's analytics
            // event, which starts with the button's resource entry name.
            assertTrue(ShadowLog.getLogsForTag("FA").get(0).msg.startsWith("Logging event: " + m.getResources().getResourceEntryName(ids[i])));
        }
    }

    @Test
    public void clickCadence() {
        var m = menu();
        Ad ad = new Ad();
        // Passes the fake through the load callback, as a real load would.
        new InterstitialLoadCallback(m, 1).onAdLoaded(ad);
        View b = m.findViewById(R.id.btn_category);
        for (int i = 0; i < 4; i++) b.performClick();
        // With interCounter 3 from the reset, four clicks show the ad twice and open the category
        // screen directly twice. The third opened call finds nothing.
        assertEquals(2, ad.shown);
        assertEquals(CAT + CAT + null, opened(m) + opened(m) + opened(m));
        ad.cb.onAdDismissedFullScreenContent();
        // Dismissing the ad opens the screen it held back and clears the stored interstitial.
        assertEquals(CAT, opened(m));
        assertNull(AdBannerHelper.interstitialAd);
        // AppLovin, nothing ready: opens now, loads
        AdBannerHelper.showApplovinAds = true;
        AdBannerHelper.clickCount = 0;
        ConsentHelper.interstitialAd = null;
        b.performClick();
        assertEquals(CAT, opened(m));
        assertNotNull(ConsentHelper.interstitialAd);
    }

    @Test
    public void drawerItemsAndBack() {
        var m = menu();
        m.findViewById(R.id.open_drawer).performClick();
        slide(m);
        assertTrue(m.drawerLayout.isOpen());
        NavigationView nav = m.findViewById(R.id.navigation_view);
        // Each drawer action starts its screen and closes the drawer, which the later slide shows.
        nav.getMenu().performIdentifierAction(R.id.nav_policy, 0);
        assertEquals("ActivityPolicy", opened(m));
        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        rated(m);
        slide(m);
        assertFalse(m.drawerLayout.isOpen());
        m.drawerLayout.openDrawer(GravityCompat.START, false);
        // Back with the drawer open only closes it, and no exit dialog is created.
        m.onBackPressed();
        slide(m);
        assertFalse(m.drawerLayout.isOpen());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backShowsExitDialog() {
        var m = menu();
        m.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup b = d.findViewById(R.id.exitBanner);
        // With the exit banner on, the dialog's exitBanner container holds the menu's own banner
        // view.
        assertSame(m.exitBannerAdView, b.getChildAt(0));
        d.findViewById(R.id.btn_no).performClick();
        // No only dismisses the dialog, and the menu keeps running.
        assertFalse(d.isShowing() || m.isFinishing());
        AdBannerHelper.showExitBanner = false;
        m.onBackPressed();
        d = ShadowDialog.getLatestDialog();
        b = d.findViewById(R.id.exitBanner);
        // With showExitBanner off the container stays empty. Rate us opens the store page, and yes
        // finishes the menu.
        assertEquals(0, b.getChildCount());
        d.findViewById(R.id.btn_rateus).performClick();
        rated(m);
        d.findViewById(R.id.btn_yes).performClick();
        assertTrue(m.isFinishing());
    }

    @Test
    public void updateFlow() {
        var m = menu();
        // No screen is started after the permission request.
        assertNull(started(m));
        var f = new FakeAppUpdateManager(m);
        m.appUpdateManager = f;
        // An update with version code 2 is offered. The listener of type 0 leaves the immediate
        // flow closed, and type 1 opens it.
        f.setUpdateAvailable(2);
        for (int i = 0; i < 2; i++) {
            f.getAppUpdateInfo().addOnSuccessListener(new DataLoadListener(m, i));
            idle(0);
            assertEquals(i == 1, f.isImmediateFlowVisible());
        }
    }

    @Test
    public void policyTextAndBack() {
        var p = Robolectric.buildActivity(ActivityPolicy.class).setup().get();
        // innerText gathers the window's visible text, which must include the whole policy string.
        assertTrue(shadowOf(p.getWindow().getDecorView()).innerText().contains(p.getString(R.string.policy_text)));
        Toolbar t = p.findViewById(R.id.toolbar_policy);
        for (View v : t.getTouchables()) v.performClick(); // the back arrow
        assertTrue(p.isFinishing());
    }
}
