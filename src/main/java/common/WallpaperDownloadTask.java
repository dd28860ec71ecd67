/*
 * Downloads a wallpaper from the first link into a local file on a background thread, then updates
 * the owning screen on the main thread. The owner's class must match the type,
 * ActivityParallaxPreview for 0 and ActivityDownload for anything else, or the casts fail. For
 * type 0 each finished task starts a new one for the next layer, so layers download one at a time
 * with the preview's currentIndex as the shared cursor. A failed download returns null, which
 * onPostExecute turns into a failure toast.
 */
package common;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.BtsParallax.ActivityParallaxPreview;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import model.WallpaperItem;

/** Case 0: the layers of a parallax wallpaper, one after the other; case 1: one wallpaper. */
public class WallpaperDownloadTask extends AsyncTask<String, Void, File> {
    public final Object owner;
    public final int type;

    public WallpaperDownloadTask(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    protected File doInBackground(String... links) {
        File file;
        // Type 0 asks the preview for the target file; a null answer ends the task with the same
        // failure as a network error.
        if (type == 0) {
            file = ActivityParallaxPreview.getWallpaperFile((ActivityParallaxPreview) owner);
        } else {
            ActivityDownload activity = (ActivityDownload) owner;
            // Named so WallpaperPageFragment finds it again: a file in getFilesDir ending .jpg or
            // .mp4, whose four-character extension it strips back off.
            file = new File(activity.getFilesDir(), activity.wallpaperName + (activity.isVideo ? ".mp4" : ".jpg"));
        }
        if (file == null) {
            return null;
        }
        try (InputStream in = new URL(links[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            // Removes the partly written file so a later listing or existence check does not pick
            // up a broken wallpaper.
            file.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (type == 0) {
            ActivityParallaxPreview activity = (ActivityParallaxPreview) owner;
            // Advanced even on failure. With three layers and the chain started at index 0,
            // finishing index 0 gives 1 and starts item 1, then 2 starts item 2, then 3 stops the
            // chain and enables apply.
            activity.currentIndex++;
            if (file != null && activity.currentIndex < activity.wallpapers.size()) {
                new WallpaperDownloadTask(activity, 0).execute(((WallpaperItem) activity.wallpapers.get(activity.currentIndex)).link);
                return;
            }
            activity.progressDialog.dismiss();
            if (file == null) {
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.wallpaperAvailable = true;
            activity.downloadButton.setVisibility(View.GONE);
            activity.applyButton.setVisibility(View.VISIBLE);
            activity.invalidateOptionsMenu();
        } else {
            ActivityDownload activity = (ActivityDownload) owner;
            activity.progressDialog.dismiss();
            if (file == null) {
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.filePath = file.getAbsolutePath();
            activity.downloadedFile = file;
            activity.downloadLayout.setVisibility(View.GONE);
            activity.otherButtons.setVisibility(View.VISIBLE);
            Toast.makeText(activity, "Wallpaper downloaded", Toast.LENGTH_SHORT).show();
        }
    }
}
