/*
 * Covers the category and wallpaper list screens over the stub database. open builds
 * ActivityLoadWallpaper from an intent or a category name and lets 700 ms of looper time pass. tap
 * clicks a laid-out row and returns the intent it started, and to reduces that intent to a class
 * name. The database.file system property points loading at another JSON file and is cleared after
 * each test.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.*;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.nio.file.Files;
import ads.AdBannerHelper;

public class ListsTest extends AppTest {
    @After
    public void clear() {
        System.clearProperty("database.file");
    }

    static ActivityLoadWallpaper open(Object key) {
        Intent i = key instanceof Intent ? (Intent) key : new Intent().putExtra("wallpaperCategory", (String) key);
        ActivityLoadWallpaper a = Robolectric.buildActivity(ActivityLoadWallpaper.class, i).setup().get();
        // The category screen is still empty at 400 ms and filled by 700 ms, so this wait covers
        // the list load.
        idle(700);
        return a;
    }

    static Intent tap(Activity a, int at) {
        ((RecyclerView) a.findViewById(R.id.category_recycler)).findViewHolderForAdapterPosition(at).itemView.performClick();
        // This is null when the tap finishes the screen rather than starting one, as the effect
        // layer case shows.
        return started(a);
    }

    static String to(Intent i) {
        // The greedy pattern removes everything up to the last dot: a.b.ActivityDownload becomes
        // ActivityDownload.
        return i.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void categoriesOpenTheirWallpapers() {
        ActivityWallpaperCategory c = Robolectric.buildActivity(ActivityWallpaperCategory.class).setup().get();
        idle(400);
        assertTrue(c.categoryList.isEmpty() && c.progressBar.getVisibility() == VISIBLE);
        idle(300);
        assertEquals(3, c.categoryRecycler.getAdapter().getItemCount());
        assertEquals(GONE, c.progressBar.getVisibility());
        // findViewById returns the first item_name in the tree, which is the first category row.
        assertEquals("Jungkook", ((TextView) c.findViewById(R.id.item_name)).getText().toString());
        Intent i = tap(c, 1);
        assertEquals("ActivityLoadWallpaper", to(i));
        assertEquals("Jimin", i.getStringExtra("wallpaperCategory"));
        ActivityLoadWallpaper a = open(i);
        assertEquals(3, a.categoryAdapter.getItemCount());
        // The wallpaper list holds Jimin's three wallpapers, and the third is named Jimin 3.
        assertEquals("Jimin 3", ((WallpaperList) a.loadedItems.get(2)).name);
        // extras without the key keep the last category
        assertEquals("Jimin 3", ((WallpaperList) open(new Intent().putExtra("name", "x")).loadedItems.get(2)).name);
    }

    @Test
    public void wallpaperTapOpensDownload() {
        ActivityLoadWallpaper a = open("AllCategory");
        // Ten rows make one page, with inline ads off after the reset.
        assertEquals(10, a.categoryRecycler.getAdapter().getItemCount());
        assertEquals(GONE, a.progressBar.getVisibility());
        Intent i = tap(a, 1);
        assertEquals("ActivityDownload", to(i));
        // Tapping a still image passes its link, its display name and both video flags as false.
        assertTrue(i.getStringExtra("keyimage").endsWith("/green.png"));
        assertEquals("Wallpaper 02", i.getStringExtra("name"));
        assertFalse(i.getBooleanExtra("is_video", true) || i.getBooleanExtra("isSaved", true));
    }

    @Test
    public void scrollLoadsPagesOnceUpToLast() throws Exception {
        String s = "{'AllCategory':[{'name':'W0'}";
        // Writes W0 to W19, twenty items, so exactly two pages exist.
        for (int i = 1; i < 20; i++) s += ",{'name':'W" + i + "'}";
        File f = File.createTempFile("wps", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), (s + "]}").getBytes());
        System.setProperty("database.file", f.getPath());
        ActivityLoadWallpaper a = open("AllCategory");
        RecyclerView v = a.categoryRecycler;
        assertEquals(10, a.loadedItems.size());
        v.scrollBy(0, 9999);
        v.scrollBy(0, -1);
        // The flag and the footer spinner are set during the scroll, while the append itself waits
        // for the posted run.
        assertTrue(a.isLoading && a.moreProgressBar.getVisibility() == VISIBLE);
        idle(50);
        // After the posted run, page 1 is loaded and 10 + 10 = 20 items are shown, none of them ad
        // rows.
        assertEquals("1 20", a.loadCount + " " + a.loadedItems.size());
        assertEquals(GONE, a.moreProgressBar.getVisibility());
        v.scrollBy(0, 9999);
        // On the second scroll to the bottom, (1 + 1) * 10 = 20 is not below 20 items, so no page
        // is posted and nothing changes.
        assertFalse(a.isLoading);
        idle(50);
        assertEquals("1 20", a.loadCount + " " + a.loadedItems.size());
    }

    @Test
    public void inlineAdRowsSpanTheGrid() {
        AdBannerHelper.showInline = true;
        AdBannerHelper.inlineCounter = 3;
        ActivityLoadWallpaper a = open("AllCategory");
        // 13 = 10 wallpapers plus 3 ad rows with inlineCounter 3, and the first ad row sits at
        // position 3, after three wallpapers.
        assertEquals(13, a.loadedItems.size());
        assertNull(a.loadedItems.get(3));
        GridLayoutManager.SpanSizeLookup l = ((GridLayoutManager) a.categoryRecycler.getLayoutManager()).getSpanSizeLookup();
        // Wallpapers take one column and the ad row takes two, which is the grid's full width
        // here.
        assertEquals("1 2 1", l.getSpanSize(2) + " " + l.getSpanSize(3) + " " + l.getSpanSize(4));
    }

    @Test
    public void layerTaps() {
        Intent i = tap(open("BgLayer"), 0);
        assertEquals("ActivitySelectLayers", to(i));
        // A background tap opens the layer selector with the chosen link.
        assertTrue(i.getStringExtra("bgLink").endsWith("/bg1.png"));
        ActivityLoadWallpaper a = open("EffectLayer");
        // An effect tap starts nothing: it returns the link to the caller as an OK result and
        // finishes.
        assertNull(tap(a, 1));
        assertTrue(a.isFinishing() && shadowOf(a).getResultCode() == Activity.RESULT_OK);
        assertTrue(shadowOf(a).getResultIntent().getStringExtra("selectedLayer").endsWith("/effect2.png"));
    }

    @Test
    public void offlineShowsNoInternet() {
        // A null active network makes both screens show their no-internet view.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ActivityWallpaperCategory c = Robolectric.buildActivity(ActivityWallpaperCategory.class).setup().get();
        ActivityLoadWallpaper a = open("AllCategory");
        assertTrue(c.internetUnavailableView.getVisibility() == VISIBLE && a.internetErrorView.getVisibility() == VISIBLE);
    }
}
