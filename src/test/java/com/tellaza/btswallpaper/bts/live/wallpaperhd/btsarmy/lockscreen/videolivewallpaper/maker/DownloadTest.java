/*
 * Exercises the download screen for an image and for a saved video, the review completion listener
 * and the video live wallpaper service. open builds ActivityDownload from intent extras, and click
 * and shown act on its views by id. The WM shadow captures the bitmap that applying sets. Images
 * are read from local stub files through file URLs.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.view.*;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.*;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityDownload;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUtils.ServiceBTSVideoWallpaper;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import listeners.CompletionListener;

public class DownloadTest extends AppTest {
    static File RED = new File("stubs/database/red.png").getAbsoluteFile(), VIDEO = new File("stubs/database/video.mp4");
    ActivityDownload a;

    void open(boolean video) {
        // A video opens as already saved and an image as not saved, so only the image goes through
        // the download step.
        a = Robolectric.buildActivity(ActivityDownload.class, new Intent().putExtra("keyimage", video ? VIDEO.getPath() : "file://" + RED)
                .putExtra("name", "w1").putExtra("is_video", video).putExtra("isSaved", video)).setup().get();
    }

    void click(int id) {
        a.findViewById(id).performClick();
    }

    boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    // Robolectric 4.18.1's WallpaperManager shadow fails on SDK 35.
    @Implements(WallpaperManager.class)
    public static class WM {
        /**
         * This field is static, so it holds the last bitmap set in any test of this class.
         */
        static Bitmap set;

        @Implementation
        protected void setBitmap(Bitmap b) {
            set = b;
        }
    }

    @Test
    @Config(shadows = WM.class)
    public void imageShowSaveShareApply() throws Exception {
        open(false);
        // The image loads off the main thread, so the test polls until a drawable is set.
        waitFor(() -> a.wallpaperImage.getDrawable() != null);
        assertFalse(shown(R.id.main_progress) || shown(R.id.other_btn_lay));
        click(R.id.downloadWallpaper);
        waitFor(() -> shown(R.id.other_btn_lay));
        // The file is saved under the files directory as the name extra plus .jpg, and its bytes
        // must equal the source PNG exactly.
        File f = new File(a.getFilesDir(), "w1.jpg");
        assertArrayEquals(Files.readAllBytes(RED.toPath()), Files.readAllBytes(f.toPath()));
        assertFalse(shown(R.id.downLoad_lay) || a.progressDialog.isShowing());
        click(R.id.shareWallpaper);
        // The started intent wraps the send intent, which carries a FileProvider content URI for
        // the saved file.
        Intent s = started(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, s.getAction());
        assertEquals("content://" + a.getPackageName() + ".fileprovider/files/w1.jpg", "" + s.getParcelableExtra(Intent.EXTRA_STREAM));
        click(R.id.applyWallpaper);
        assertNotNull(WM.set);
        // Again: found, not fetched.
        open(false);
        click(R.id.downloadWallpaper);
        // The file already exists, so the buttons show at once, no progress dialog is ever created
        // and filePath points at the earlier file.
        assertTrue(shown(R.id.other_btn_lay) && a.progressDialog == null && a.filePath.equals(f.getPath()));
    }

    @Test
    public void savedVideoApplyUnsupportedBack() throws Exception {
        open(true);
        // With the live wallpaper feature present, apply hands the video service to the system
        // picker and copies the video to the service's file.
        shadowOf(a.getPackageManager()).setSystemFeature("android.software.live_wallpaper", true);
        click(R.id.applyWallpaper);
        Intent i = started(a);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, i.getAction());
        assertEquals(new ComponentName(a, ServiceBTSVideoWallpaper.class), i.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(VIDEO.length(), ServiceBTSVideoWallpaper.videoFile(a).length());
        shadowOf(a.getPackageManager()).setSystemFeature("android.software.live_wallpaper", false);
        click(R.id.applyWallpaper);
        // Without the feature a Not Supported alert opens, and its positive button dismisses it
        // once the looper runs.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Not Supported", "" + ((android.widget.TextView) d.findViewById(R.id.alertTitle)).getText());
        d.findViewById(android.R.id.button1).performClick();
        idle(0);
        assertFalse(d.isShowing());
        ((ViewGroup) a.findViewById(R.id.download_back)).getChildAt(0).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void reviewLaunchedOnSuccess() {
        open(false);
        boolean[] l = {false};
        // Records whether the review flow is launched with this activity. The test does not use
        // the returned task.
        var m = new FakeReviewManager(a) {
            @Override
            public Task<Void> launchReviewFlow(Activity x, ReviewInfo r) {
                l[0] = x == a;
                return null;
            }
        };
        // The completion listener runs on the main looper, hence idle(0) before the check.
        m.requestReviewFlow().addOnCompleteListener(new CompletionListener(a, m, 18));
        idle(0);
        assertTrue(l[0]);
    }

    @Test
    public void videoWallpaperSound() throws Exception {
        var s = Robolectric.setupService(ServiceBTSVideoWallpaper.class);
        File f = ServiceBTSVideoWallpaper.videoFile(s);
        Files.copy(VIDEO.toPath(), f.toPath());
        // Registering media info lets the shadow MediaPlayer accept this file as a data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo());
        var e = (ServiceBTSVideoWallpaper.VideoEngine) s.onCreateEngine();
        e.onSurfaceCreated(new ShadowSurfaceView.FakeSurfaceHolder());
        e.onVisibilityChanged(true);
        // Sound is off by default: the player loops at volume 0 until the sound_enable preference
        // turns on. After that, showing the engine again sets volume 1.
        assertTrue(e.player.isLooping() && e.player.isPlaying() && shadowOf(e.player).getLeftVolume() == 0);
        s.getSharedPreferences("sound_enable", 0).edit().putBoolean("isenabled", true).commit();
        e.onVisibilityChanged(true);
        assertEquals(1f, shadowOf(e.player).getLeftVolume(), 0);
    }
}
