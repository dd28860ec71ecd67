/*
 * Previews one parallax wallpaper whose id and item list arrive as the intent extras "WallpaperID"
 * and "WallpaperList". onCreate checks whether a folder named by that id already exists under
 * ParallaxFolder. If it does, it attaches a ParallaxRenderer for the saved id and shows the apply
 * button. If not and a network is up, it attaches a renderer built from the list and progress bar
 * and shows the download button. downloadWallpaper and getWallpaperFile share currentIndex to pick
 * the item being fetched, and onPause and onResume stop the renderer's sensor listener and resume
 * the renderer.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.BtsParallax;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import ads.AdBannerHelper;

import common.DialogClickListener;
import common.NavClickListener;
import common.ParallaxFolder;
import common.ParallaxRenderer;
import common.RewardedLoadCallback;
import common.SensorListener;
import common.TutorialDismissListener;
import common.WallpaperDownloadTask;

import model.WallpaperItem;

public class ActivityParallaxPreview extends AppCompatActivity{
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set to this only in onCreate; isWallpaperSaved and getWallpaperFile read it, so they need
     * onCreate to have run first.
     */
    public ActivityParallaxPreview activity;
    public RelativeLayout buttonsLayout;
    public Button applyButton;
    public Button downloadButton;
    public ParallaxPreview parallaxPreview;
    /**
     * Holds WallpaperItem objects cast on read, and stays null when the intent carries no extras.
     */
    public ArrayList wallpapers;
    /**
     * Used as the subfolder name under ParallaxFolder, so a saved wallpaper is recognised by this
     * id alone.
     */
    public String wallpaperId;
    public boolean autoPlay = true;
    public SharedPreferences preferences;
    /**
     * Decides whether the delete menu entry is visible, and is set only while onCreate picks the
     * saved or online branch.
     */
    public boolean wallpaperAvailable = false;
    public boolean loadingEnabled = true;
    public ProgressDialog progressDialog;
    /**
     * Index into wallpapers of the item whose link and file name are in use.
     */
    public int currentIndex = 0;
    public RewardedAd rewardedAd;

    // Creates the wallpaper folder if needed and returns the file for the current item.
    public static File getWallpaperFile(ActivityParallaxPreview activityParallaxPreview) {
        File filesDir = ParallaxFolder.get(activityParallaxPreview.activity);

        if (filesDir != null) {
            File file = new File(filesDir.getPath(), activityParallaxPreview.wallpaperId);

            if (file.exists()) {
                // Both branches build the same path, folder/id/name, for example files/parallax/12
                // plus the item name. A failed createNewFile is ignored and the File object is
                // still returned.
                File file2= new File(file.getAbsolutePath() + "/" + ( (WallpaperItem)activityParallaxPreview.wallpapers.get(activityParallaxPreview.currentIndex) ).name);
                try {
                    file2.createNewFile();
                } catch (IOException ignored) {
                }
                return file2;
            } else {
                if(file.mkdir()){
                    File file2= new File(file.getAbsolutePath() + "/" + ( (WallpaperItem)activityParallaxPreview.wallpapers.get(activityParallaxPreview.currentIndex) ).name);
                    try {
                        file2.createNewFile();
                    } catch (IOException ignored) {
                    }
                    return file2;
                }
            }
        }
        // Reached when ParallaxFolder gives null or the id folder cannot be created.
        return null;
    }

    /**
     * The first argument goes to both button listeners, with codes 3 and 4; the second only serves
     * as the dialog's context.
     */
    public static void showRewardedVideoDialog(ActivityParallaxPreview activityParallaxPreview, ActivityParallaxPreview context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Watch Rewarded Video");
        builder.setMessage("To Download 4D Wallpaper you have to watch rewarded video.");
        builder.setPositiveButton("Watch Now", new DialogClickListener(activityParallaxPreview, 3));
        builder.setNegativeButton("Close", new DialogClickListener(activityParallaxPreview, 4));
        builder.create();
        builder.show();
    }

    /**
     * True only when ParallaxFolder gives a directory that contains an entry named by id; the
     * entry's contents are not checked. The two-string File constructor throws
     * NullPointerException when id is null.
     */
    public final boolean isWallpaperSaved(String id) {
        File file = ParallaxFolder.get(activity);

        if (file == null) {
            return false;
        }

        return new File(file.getPath(), id).exists();
    }

    /**
     * False for a null context, a missing ConnectivityManager or no active network; only a
     * connected active network counts.
     */
    public final boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                return activeNetworkInfo != null && activeNetworkInfo.isConnected();
            }
        }

        return false;
    }

    public final void downloadWallpaper() {
        // getWallpaperFile names its file from the item at currentIndex, so the reset keeps it on
        // the same first item whose link is downloaded here. An empty list makes get(0) throw.
        currentIndex = 0;

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setTitle("Downloading Wallpaper");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // Made non-cancelable after show, so the user cannot dismiss the spinner while the task
        // runs.
        progressDialog.setCancelable(false);
        new WallpaperDownloadTask(this, 0).execute(
                ((WallpaperItem) wallpapers.get(currentIndex)).link);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parallax_preview);
        LinearLayout mAdView = findViewById(R.id.inline_banner);
        AdBannerHelper.loadBanner(this,mAdView);
        Toolbar toolbar = findViewById(R.id.toolbar_parallax);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavClickListener(this,0));
        // Assigned before isWallpaperSaved below, which resolves ParallaxFolder through this
        // field.
        activity = this;
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        buttonsLayout = findViewById(R.id.buttons_layout);
        applyButton = findViewById(R.id.parallax_apply);
        downloadButton = findViewById(R.id.download_parallax);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            wallpaperId = bundle.getString("WallpaperID");
            wallpapers = bundle.getParcelableArrayList("WallpaperList");
        }

        parallaxPreview = findViewById(R.id.parallaxPreview);
        // The rewarded video offered before a download is requested as the preview opens.
        RewardedAd.load(this, getString(R.string.rewarded_id), new AdRequest.Builder().build(), new RewardedLoadCallback(this));

        // A saved folder wins over the network test, so a saved wallpaper previews offline with
        // the delete entry and apply button.
        if (this.isWallpaperSaved(wallpaperId)) {
            wallpaperAvailable = true;
            progressBar.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
            applyButton.setVisibility(View.VISIBLE);
            // The GL client version is set before the renderer is attached. The renderer is stored
            // in parallaxPreview.renderer, where onPause and onResume read it.
            parallaxPreview.setEGLContextClientVersion(2);
            parallaxPreview.setRenderer(parallaxPreview.renderer = new ParallaxRenderer(
                    parallaxPreview.context,
                    wallpaperId
            ));
        } else {
            if (this.isNetworkAvailable(this)) {
                wallpaperAvailable = false;
                progressBar.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.VISIBLE);
                applyButton.setVisibility(View.GONE);

                // Without a list no renderer is attached, and renderer stays unset; the null
                // checks in onPause and onResume skip it.
                if (wallpapers != null) {
                    parallaxPreview.setEGLContextClientVersion(2);
                    parallaxPreview.setRenderer(parallaxPreview.renderer = new ParallaxRenderer(
                            parallaxPreview.context,
                            wallpaperId,
                            wallpapers,
                            progressBar
                    ));
                }

            } else {
                // Offline with no saved copy, nothing is rendered and only this non-cancelable
                // dialog is shown.
                new AlertDialog.Builder(activity).setTitle("No Internet Connection").setCancelable(false).setMessage(
                        "Internet connection not available. Kindly Check your internet connection.").setNegativeButton(
                        "Ok",
                        new DialogClickListener(this,1)
                ).show();
            }
        }
        parallaxPreview.setOnClickListener(new NavClickListener(this,1));
        applyButton.setOnClickListener(new NavClickListener(this,2));
        downloadButton.setOnClickListener(new NavClickListener(this,3));
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference defaults to true, so the tilt tutorial appears until something stores
        // false under "tiltInfo".
        boolean shouldShowTutorial = sharedPreferences.getBoolean("tiltInfo", true);
        if (shouldShowTutorial)
        {
            // Any exception while inflating or showing the tutorial is swallowed, and the preview
            // continues without it.
            try {
                AlertDialog.Builder build = new AlertDialog.Builder(this);
                View builderView = LayoutInflater.from(this)
                        .inflate(R.layout.dialog_parallax_tutorial, null);
                build.setView(builderView);
                build.setCancelable(false);
                Dialog dialog = build.create();
                dialog.show();

                builderView.findViewById(R.id.tilt_ok)
                        .setOnClickListener(new TutorialDismissListener(0, this, dialog));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.parallax_menu, menu);
        // Delete is offered only when onCreate found the wallpaper already saved.
        menu.findItem(R.id.set_menu_delete).setVisible(wallpaperAvailable);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();

        // Settings opens ActivityParallaxSetting, delete asks for confirmation first, and every
        // other item, including the toolbar's home, falls to the superclass.
        if (itemId == R.id.set_menu_settings) {
            startActivitySafely(this, new Intent(activity, ActivityParallaxSetting.class));
            return true;
        } else if (itemId != R.id.set_menu_delete) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            new AlertDialog.Builder(this).setTitle(R.string.set_dialog_delete_title).setMessage(
                    R.string.set_dialog_delete_message).setPositiveButton(R.string.common_delete, new DialogClickListener(this,0)).setNegativeButton(R.string.common_cancel, null).show();
            return true;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Repeats the saved and online checks of onCreate, so the renderer is only touched in the
        // states where one may exist. Online without a list, none was attached.
        if (isWallpaperSaved(wallpaperId)) {
            // The listener is unregistered only while the renderer reports its sensor running, so
            // a pause never unregisters twice.
            if (parallaxPreview != null && parallaxPreview.renderer.sensorRunning) {
                SensorListener sensorListener = parallaxPreview.renderer.sensorListener;
                sensorListener.sensorManager.unregisterListener(sensorListener);
                Log.d(sensorListener.tag, "Sensor listener stopped!");
            }
        } else {
            if (parallaxPreview != null && parallaxPreview.renderer != null && this.isNetworkAvailable(this)) {
                if (parallaxPreview.renderer.sensorRunning) {
                    SensorListener sensorListener = parallaxPreview.renderer.sensorListener;
                    sensorListener.sensorManager.unregisterListener(sensorListener);
                    Log.d(sensorListener.tag, "Sensor listener stopped!");
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Uses the same saved or online test as onPause, so a renderer attached in onCreate is
        // resumed under the conditions in which it was stopped.
        if (isWallpaperSaved(wallpaperId)) {
            if (parallaxPreview != null) {
                parallaxPreview.renderer.resume();
            }
        } else {
            if (parallaxPreview != null && parallaxPreview.renderer != null && this.isNetworkAvailable(this)) {
                parallaxPreview.renderer.resume();
            }
        }
    }

    /**
     * Logs a fixed trace line, then starts the activity; a null intent returns without starting
     * anything.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
