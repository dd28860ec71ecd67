/*
 * A Glide request listener that hides a screen's progress bar once an image request finishes,
 * whether it loaded or failed. The owner is cast according to type. Type 4 expects
 * ActivityDownload and any other value expects ActivitySelectLayers, so a mismatched pair throws
 * ClassCastException when the callback runs.
 */
package common;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.BtsParallax.ActivitySelectLayers;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityDownload;

/** Hides the progress once an image has loaded or failed: cases 0-3 the layers, 4 the wallpaper. */
public class ImageLoadListener implements RequestListener {
    public final Object owner;
    public final int type;

    public ImageLoadListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    public void done() {
        if (type == 4) {
            ((ActivityDownload) owner).progressBar.setVisibility(View.GONE);
        } else {
            ((ActivitySelectLayers) owner).progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        done();
        // Returning false lets Glide continue its own handling, so the error drawable or the
        // loaded image is still set on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        done();
        return false;
    }
}
