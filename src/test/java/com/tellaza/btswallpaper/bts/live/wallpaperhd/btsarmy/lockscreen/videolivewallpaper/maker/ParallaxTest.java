/*
 * Tests the parallax builder from layer choice to live wallpaper. layers opens the selector with a
 * background, tile taps a slot and returns the category it requests, and pick feeds back a chosen
 * layer as the result of that request. save builds a two-layer wallpaper and checks the preview
 * intent. The dir folder under ParallaxFolder is where downloaded layers land and what deletion
 * removes.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker;

import static android.content.DialogInterface.*;
import static common.ParallaxRenderer.offset;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.preference.*;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.ads.*;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.BtsParallax.*;
import common.*;
import java.io.File;
import java.util.*;
import model.WallpaperItem;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;

public class ParallaxTest extends AppTest {
  Context app = RuntimeEnvironment.getApplication();
  SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
  /**
   * The layer files of the wallpaper that save builds are downloaded here.
   */
  File dir = new File(ParallaxFolder.get(app), "1000");
  /**
   * File URIs of the local stubs serve as layer links.
   */
  String f(String n) { return new File("stubs/database/" + n).toURI().toString(); }
  AlertDialog dialog() { return (AlertDialog) ShadowDialog.getLatestDialog(); }
  <T extends Activity> T open(Class<T> c, Intent i) { return Robolectric.buildActivity(c, i).setup().get(); }
  ActivitySelectLayers layers() { return open(ActivitySelectLayers.class, new Intent().putExtra("bgLink", f("bg1.png"))); }
  /**
   * Request code 1000 and result -1, RESULT_OK, as the load screen returns them.
   */
  void pick(ActivitySelectLayers a, String n) { a.onActivityResult(1000, -1, new Intent().putExtra("selectedLayer", f(n))); }
  String tile(ActivitySelectLayers a, int i) {
    // Lets the layer list lay out so its holders exist.
    idle(0);
    a.layersRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
    var r = shadowOf(a).getNextStartedActivityForResult();
    assertTrue(r.requestCode == 1000 && r.intent.getComponent().getClassName().endsWith("ActivityLoadWallpaper"));
    return r.intent.getStringExtra("wallpaperCategory");
  }

  // one folder gives id 1000
  Intent save() {
    shadowOf(app.getPackageManager()).setSystemFeature("android.software.live_wallpaper", true);
    new File(ParallaxFolder.get(app), "old").mkdir();
    var a = layers();
    assertEquals("EffectLayer", tile(a, 1));
    pick(a, "effect1.png");
    a.findViewById(R.id.saveBtn).performClick();
    var i = started(a);
    ArrayList<WallpaperItem> l = i.getParcelableArrayListExtra("WallpaperList");
    // Each layer is named index_id_depth.png, with the background at depth 0 and the effect at 80,
    // and each keeps its source link.
    assertEquals(List.of(".BtsParallax.ActivityParallaxPreview", "1000", "0_1000_0.png", f("bg1.png"), "1_1000_80.png", f("effect1.png")),
        List.of(i.getComponent().getShortClassName(), i.getStringExtra("WallpaperID"), l.get(0).name, l.get(0).link, l.get(1).name, l.get(1).link));
    return i;
  }

  @Test
  public void buildDownloadApplySettingsDelete() throws Exception {
    var i = save();
    var p = open(ActivityParallaxPreview.class, i);
    var bar = p.findViewById(R.id.progress_bar);
    // Polls until the loading spinner hides.
    waitFor(() -> !bar.isShown());
    p.downloadButton.performClick();
    waitFor(() -> p.applyButton.isShown());
    // Download writes both layer files, under the names from the intent, into the wallpaper's
    // folder.
    assertEquals(Set.of("0_1000_0.png", "1_1000_80.png"), Set.of(dir.list()));
    p.applyButton.performClick();
    var c = started(p);
    assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, c.getAction());
    assertEquals(new ComponentName(app, ServiceBTSParallax.class), c.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    // Apply records the wallpaper id for the parallax service and opens the system picker on it.
    assertEquals("1000", prefs.getString("parallax_id", null));
    shadowOf(p).clickMenuItem(R.id.set_menu_settings);
    var f = open(ActivityParallaxSetting.class, started(p)).settingsFragment;
    assertTrue(f.findPreference("tiltInfo") != null && f.findPreference("checksens") != null);
    // Reopened with its files on disk, the preview offers apply at once, and the renderer reads
    // depths 0 and 80 from the file names.
    var s = open(ActivityParallaxPreview.class, i);
    assertTrue(s.applyButton.isShown());
    assertArrayEquals(new int[]{0, 80}, s.parallaxPreview.renderer.depths);
    shadowOf(s).clickMenuItem(R.id.set_menu_delete);
    // Confirming delete removes the folder and finishes the preview.
    dialog().getButton(BUTTON_POSITIVE).performClick();
    idle(0);
    assertTrue(!dir.exists() && s.isFinishing() && !bar.isShown());
  }

  @Test
  public void layerListCapsAtFour() {
    var a = layers();
    pick(a, "effect1.png");
    pick(a, "character1.png");
    assertEquals("ParticleLayer", tile(a, 3));
    pick(a, "particle1.png");
    // The fourth pick does not add a fifth entry: the second particle layer replaces the first in
    // the last slot.
    pick(a, "particle2.png");
    assertEquals(List.of(f("bg1.png"), f("effect1.png"), f("character1.png"), f("particle2.png")), a.layers);
  }

  @Test
  public void sensorWarningOnceAndNotSupported() {
    var a = layers();
    var w = dialog();
    // Negative on the sensor warning stores checksens false, so the next selector opens no new
    // dialog.
    w.getButton(BUTTON_NEGATIVE).performClick();
    idle(0);
    assertFalse(prefs.getBoolean("checksens", true));
    layers();
    assertSame(w, dialog());
    // The live wallpaper feature is not set here, so save reports Not Supported.
    a.findViewById(R.id.saveBtn).performClick();
    assertEquals("Not Supported", ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText());
  }

  @Test
  public void rewardedOfferDownloads() throws Exception {
    var p = open(ActivityParallaxPreview.class, save());
    // The fake rewarded ad grants the reward as soon as it is shown.
    new RewardedLoadCallback(p).onAdLoaded(new RewardedAd() {
      public void setFullScreenContentCallback(FullScreenContentCallback c) {}
      public void show(Activity a, OnUserEarnedRewardListener l) { l.onUserEarnedReward(null); }
    });
    p.downloadButton.performClick();
    // With a rewarded ad loaded, download first asks through a dialog instead of showing progress,
    // and accepting it runs the download.
    assertNull(p.progressDialog);
    dialog().getButton(BUTTON_POSITIVE).performClick();
    waitFor(() -> p.applyButton.isShown());
    assertEquals(2, dir.list().length);
  }

  @Test
  public void tutorialOnceAndOfflineOkFinishes() {
    shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    var i = new Intent().putExtra("WallpaperID", "5");
    open(ActivityParallaxPreview.class, i);
    // The first open shows the tilt tutorial, and its OK stores tiltInfo false and closes it.
    dialog().findViewById(R.id.tilt_ok).performClick();
    assertFalse(prefs.getBoolean("tiltInfo", true) || dialog().isShowing());
    // With the tutorial done and no network, the second open's latest dialog has a negative button
    // that finishes the preview.
    var p = open(ActivityParallaxPreview.class, i);
    dialog().getButton(BUTTON_NEGATIVE).performClick();
    idle(0);
    assertTrue(p.isFinishing());
  }

  @Test
  public void onlineWithoutListResumesAndPauses() {
    var c = Robolectric.buildActivity(ActivityParallaxPreview.class, new Intent().putExtra("WallpaperID", "5")).setup();
    c.pause().resume();
    // When online without a WallpaperList, no renderer is made, and pause then resume must cope
    // with its absence.
    assertNull(c.get().parallaxPreview.renderer);
  }

  // without GL
  @Test
  public void rendererLayersDepthsAndOffsets() throws Exception {
    dir.mkdir();
    // Empty files suffice, because depths come from the names alone, ordered by the leading index:
    // 0, 80, 60.
    for (var n : List.of("2_1000_60.png", "0_1000_0.png", "1_1000_80.png")) new File(dir, n).createNewFile();
    assertArrayEquals(new int[]{0, 80, 60}, new ParallaxRenderer(app, "1000").depths);
    // For the same input, depth 80 gives a larger first value than depth 40, which is positive,
    // and a smaller second value. Depth 0 gives a first value of 0.
    float[] a = offset(1, -1, 40), b = offset(1, -1, 80);
    assertTrue(b[0] > a[0] && a[0] > 0 && b[1] < a[1] && offset(1, 1, 0)[0] == 0);
  }
}
