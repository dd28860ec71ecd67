/*
 * Shows one wallpaper, image or video, from the launching intent's extras and offers download,
 * share and apply buttons through DownloadClickListener codes 1 to 3. The "isSaved" extra decides
 * which button row is visible and whether a video source is read as a local path or as a URI.
 * Shared fields such as filePath, isVideo and progressDialog are read and written by the static
 * helpers and by the listener and task classes that receive this activity. startDownload hands
 * imageSource to WallpaperDownloadTask, and copyFile and findExistingFile handle copies in the
 * app's internal files directory.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.R;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import ads.AdBannerHelper;

import common.ImageLoadListener;
import common.WallpaperDownloadTask;

import listeners.CompletionListener;

import handlers.DownloadClickListener;
import handlers.DownloadDialogListener;
import handlers.DownloadPreparedListener;

public class ActivityDownload extends AppCompatActivity {

    public static final int defaultValue=0;

    /**
     * Looks in the internal files directory for the first non-empty file whose path ends in ".mp4"
     * for videos or ".jpg" otherwise, and whose name contains the given name. The contains test
     * already covers an exact match. For "rose", the file "rose_01.jpg" matches, its absolute path
     * is stored in filePath, and true is returned. An empty or unreadable directory gives false
     * and leaves filePath unchanged.
     */
    public static boolean findExistingFile(ActivityDownload activity, String name) {
        File[] listFiles = activity.getFilesDir().listFiles();
        String extension = activity.isVideo ? ".mp4" : ".jpg";
        if (listFiles != null && listFiles.length > 0) {
            for (int i = 0; i <= listFiles.length - 1; i++) {
                if (listFiles[i].length() > 0L && listFiles[i].getAbsolutePath().endsWith(extension) && (listFiles[i].getName().contains(name) || listFiles[i].getName().equals(name))) {
                    activity.filePath = listFiles[i].getAbsolutePath();
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * The item name doubles as the analytics event name, and content_type is always "image", even
     * for videos.
     */
    public static void logItemEvent(ActivityDownload activity, String itemId, String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("item_name", itemName);
        bundle.putString("content_type", "image");
        activity.analytics.logEvent(itemName, bundle);
    }

    /**
     * The Ok button's behaviour belongs to DownloadDialogListener, mode 1.
     */
    public static void showUnsupportedDialog(ActivityDownload activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Not Supported");
        builder.setMessage("Your device does not support video Wallpaper.");
        builder.setPositiveButton("Ok", new DownloadDialogListener(activity, 1));
        builder.create();
        builder.show();
    }

    public VideoView videoView;
    public boolean flag = false;
    public ImageView wallpaperImage;
    public LinearLayout otherButtons;
    public boolean saved = false;
    public ProgressBar progressBar;
    public RelativeLayout downloadLayout;
    /**
     * The location to display, from "keyimage": a local path when saved is true, otherwise
     * something parsed as a URI for videos or handed to Glide for images.
     */
    public String imageSource;
    public RewardedAd rewardedAd;
    public String wallpaperName;
    public ProgressDialog progressDialog;

    public FirebaseAnalytics analytics;
    /**
     * Stays empty until findExistingFile finds a match.
     */
    public String filePath = "";
    public File downloadedFile;
    public boolean isVideo = false;

    /**
     * Copies the whole source with one channel transfer. An IOException is printed and false is
     * returned, so the caller can tell whether the copy finished. Every opened stream and channel
     * is closed in finally.
     */
    public final boolean copyFile(File source, File destination) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            fileInputStream = new FileInputStream(source);
            fileOutputStream = new FileOutputStream(destination);
            inChannel = fileInputStream.getChannel();
            outChannel = fileOutputStream.getChannel();
            if (inChannel != null) {
                inChannel.transferTo(0L, inChannel.size(), outChannel);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (inChannel != null) {
                    inChannel.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        // Also reached when only closing fails, because that exception is printed but still ends
        // in true.
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Context context;
        super.onCreate(bundle);
        setContentView(R.layout.activity_download_wallpaper);
        this.wallpaperImage = findViewById(R.id.show_wallpaper);
        this.videoView = findViewById(R.id.show_video);
        LinearLayout linearLayout = findViewById(R.id.bannerContainer);
        AdBannerHelper.loadBanner(this, linearLayout);
        Toolbar toolbar = findViewById(R.id.download_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new DownloadClickListener(this, 0));
        this.otherButtons = findViewById(R.id.other_btn_lay);
        this.progressBar = findViewById(R.id.main_progress);
        this.downloadLayout = findViewById(R.id.downLoad_lay);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.isVideo = extras.getBoolean("is_video");
            this.imageSource = extras.getString("keyimage");
            this.wallpaperName = extras.getString("name");
            // Saved wallpapers show the other buttons and hide the download row; unsaved ones show
            // the reverse.
            boolean isSaved = extras.getBoolean("isSaved");
            this.saved = isSaved;
            if (isSaved) {
                this.downloadLayout.setVisibility(View.GONE);
                this.otherButtons.setVisibility(View.VISIBLE);
            } else {
                this.downloadLayout.setVisibility(View.VISIBLE);
                this.otherButtons.setVisibility(View.GONE);
            }
            // Videos replace the image view. A saved source goes to setVideoPath as a file path,
            // and any other source is parsed with Uri.parse, so one string field covers both
            // cases.
            if (this.isVideo) {
                this.wallpaperImage.setVisibility(View.GONE);
                this.videoView.setVisibility(View.VISIBLE);
                if (this.saved) {
                    this.videoView.setVideoPath(this.imageSource);
                } else {
                    this.videoView.setVideoURI(Uri.parse(this.imageSource));
                }
                this.videoView.setOnPreparedListener(new DownloadPreparedListener(this, 0));
            } else {
                this.wallpaperImage.setVisibility(View.VISIBLE);
                this.videoView.setVisibility(View.GONE);
                // Listener index 4 selects this screen's image case in ImageLoadListener.
                Glide.with(this).load(this.imageSource).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(new ImageLoadListener(this, 4)).into(wallpaperImage);
            }
        }
        // The review flow runs only when showReviews is set. It prefers the application context
        // and falls back to this activity if that is null.
        if (AdBannerHelper.showReviews) {
            Context applicationContext = getApplicationContext();
            if (applicationContext == null) {
                context = this;
            } else {
                context = applicationContext;
            }
            ReviewManager reviewManager = ReviewManagerFactory.create(context);
            // Without the Play Store the request fails; the listener below is told either way.
            reviewManager.requestReviewFlow().addOnCompleteListener(new CompletionListener(this, reviewManager, 18));
        }
        this.analytics = FirebaseAnalytics.getInstance(this);
        // The back arrow uses code 0, and these buttons use codes 1 to 3 of the same listener
        // class.
        findViewById(R.id.downloadWallpaper).setOnClickListener(new DownloadClickListener(this, 1));
        findViewById(R.id.shareWallpaper).setOnClickListener(new DownloadClickListener(this, 2));
        findViewById(R.id.applyWallpaper).setOnClickListener(new DownloadClickListener(this, 3));
    }

    /**
     * The spinner dialog is shown before the task starts and is then made non-cancelable, so back
     * cannot close it during the download. Nothing in this method dismisses it.
     */
    public final void startDownload() {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Please wait...");
        this.progressDialog.setTitle("Downloading Wallpaper");
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.show();
        this.progressDialog.setCancelable(false);
        new WallpaperDownloadTask(this, 1).execute(this.imageSource);
    }
}
