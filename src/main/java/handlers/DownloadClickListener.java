/*
 * Runs the buttons of the wallpaper download screen, with the type chosen at construction picking
 * back, download, share or apply. Share and apply both read the wallpaper through wallpaperFile,
 * so they expect either a saved item or a finished download whose path WallpaperDownloadTask
 * stored in filePath. Apply sets a still image directly through WallpaperManager, but a video is
 * first copied to the file the video live wallpaper service plays, and then the system picker is
 * opened on that service.
 */
package handlers;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityDownload;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUtils.ServiceBTSVideoWallpaper;

import java.io.File;
import java.io.IOException;

/** 0 back, 1 download, 2 share, 3 apply. */
public class DownloadClickListener implements View.OnClickListener {
    public final ActivityDownload activity;
    public final int type;

    public DownloadClickListener(ActivityDownload activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    // A saved wallpaper is its own file; a listed one is the file the download wrote.
    public File wallpaperFile() {
        return new File(activity.saved ? activity.imageSource : activity.filePath);
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The event is logged on every press, even when the file turns out to be present
                // already.
                ActivityDownload.logItemEvent(activity, activity.imageSource, activity.wallpaperName);
                // An existing file skips the network and just switches to the share and apply
                // buttons, the same view state a finished download leaves.
                if (ActivityDownload.findExistingFile(activity, activity.wallpaperName)) {
                    activity.downloadLayout.setVisibility(View.GONE);
                    activity.otherButtons.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, "Already downloaded", Toast.LENGTH_SHORT).show();
                } else {
                    activity.startDownload();
                }
                break;
            case 2:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType(activity.isVideo ? "video/mp4" : "image/jpeg");
                // The authority is the package name plus .fileprovider, which must match the
                // FileProvider declared for the app, or getUriForFile throws.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", wallpaperFile()));
                // Without this flag the receiving app cannot open the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(share, "Share Wallpaper"));
                break;
            case 3:
                if (!activity.isVideo) {
                    try {
                        WallpaperManager.getInstance(activity).setBitmap(BitmapFactory.decodeFile(wallpaperFile().getPath()));
                        Toast.makeText(activity, "Wallpaper applied", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Toast.makeText(activity, "Could not apply the wallpaper", Toast.LENGTH_SHORT).show();
                    }
                } else if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER)) {
                    // A failed copy shows the error and breaks out before the live wallpaper
                    // picker is started.
                    if (!activity.copyFile(wallpaperFile(), ServiceBTSVideoWallpaper.videoFile(activity))) {
                        Toast.makeText(activity, "Could not apply the wallpaper", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, ServiceBTSVideoWallpaper.class));
                    activity.startActivity(intent);
                } else {
                    ActivityDownload.showUnsupportedDialog(activity);
                }
                break;
        }
    }
}
