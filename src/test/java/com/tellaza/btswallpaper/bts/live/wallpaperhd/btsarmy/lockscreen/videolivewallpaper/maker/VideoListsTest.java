/*
 * Tests `ActivityVideoWallpaper` in the two modes chosen by the `ShowVideoWall` extra. With true,
 * the first item is a stage video that opens the download screen. With false, the Images and
 * Videos tabs list saved files from the app's files directory. `tap` reads a page fragment's root
 * view, checks its child count, clicks the first child and returns the intent it started; `back`
 * clicks every toolbar child and expects the activity to finish. The settings screen's sound
 * switch is also checked to persist across screens.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.*;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUtils.*;

import org.junit.Test;
import org.robolectric.*;

import java.io.File;
import java.nio.file.Files;

public class VideoListsTest extends AppTest {
    ActivityVideoWallpaper a;

    // Taps a page's first item.
    Intent tap(int page) {
        var r = (ViewGroup) a.getSupportFragmentManager().getFragments().get(page).getView();
        // Each page holds one item, plus one more child when `showVideoWall` is set.
        assertEquals(1 + (a.showVideoWall ? 1 : 0), r.getChildCount());
        r.getChildAt(0).performClick();
        return started(a);
    }

    static void back(Activity x, int toolbar) {
        ViewGroup t = x.findViewById(toolbar);
        // Every child is clicked, so whichever one is the navigation button finishes the activity.
        for (int n = 0; n < t.getChildCount(); n++) t.getChildAt(n).performClick();
        assertTrue(x.isFinishing());
    }

    void open(boolean videos) {
        a = Robolectric.buildActivity(ActivityVideoWallpaper.class, new Intent().putExtra("ShowVideoWall", videos)).setup().get();
        idle(100);
    }

    @Test
    public void videosAndSettings() {
        open(true);
        Intent i = tap(0);
        assertEquals(ActivityDownload.class.getName(), i.getComponent().getClassName());
        // `isSaved` is read with default true and negated, so a missing extra fails just as a true
        // one would.
        assertTrue("Stage Video".equals(i.getStringExtra("name")) && i.getStringExtra("keyimage").endsWith("video.mp4") && i.getBooleanExtra("is_video", false) && !i.getBooleanExtra("isSaved", true));
        shadowOf(a).clickMenuItem(R.id.menu_setting);
        assertEquals(ActivityWallpaperSettings.class.getName(), started(a).getComponent().getClassName());
        back(a, R.id.toolbar);
    }

    @Test
    public void savedTabsOpenSaved() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        File dir = app.getFilesDir();
        Files.write(new File(dir, "a.jpg").toPath(), new byte[]{1});
        Files.write(new File(dir, "b.mp4").toPath(), new byte[]{1});
        // The live wallpaper's own video file is written too; the count of 1 and the paths checked
        // below show it is not listed in either tab.
        Files.write(ServiceBTSVideoWallpaper.videoFile(app).toPath(), new byte[]{1});
        open(false);
        TabLayout t = a.findViewById(R.id.tabs);
        // The two tab titles are joined, so a single string covers both and their order.
        assertEquals("ImagesVideos", "" + t.getTabAt(0).getText() + t.getTabAt(1).getText());
        for (int p = 0; p < 2; p++) {
            Intent i = tap(p);
            assertEquals(new File(dir, p == 0 ? "a.jpg" : "b.mp4").getPath(), i.getStringExtra("keyimage"));
            // The default of false makes a missing `isSaved` fail; `is_video` must be true only on
            // page 1.
            assertTrue(i.getBooleanExtra("isSaved", false) && i.getBooleanExtra("is_video", false) == (p == 1));
        }
        // A later Video screen leaves these tabs alone.
        var s = a;
        open(true);
        // Measuring the earlier screen's pager must still work after the second screen has been
        // built.
        s.viewPager.measure(0, 0);
    }

    @Test
    public void soundSwitchKept() {
        var s = Robolectric.buildActivity(ActivityWallpaperSettings.class).setup().get();
        // With no stored preference the switch starts off.
        assertFalse(s.soundSwitch.isChecked());
        s.soundSwitch.performClick();
        assertTrue(s.getSharedPreferences("sound_enable", 0).getBoolean("isenabled", false));
        // A fresh settings screen must read the stored value back and show the switch on.
        s = Robolectric.buildActivity(ActivityWallpaperSettings.class).setup().get();
        assertTrue(s.soundSwitch.isChecked());
        // The settings screen's toolbar has a different id from the video screen's.
        back(s, R.id.video_toolbar);
    }
}
