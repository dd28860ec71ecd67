/*
 * Click handler for the layer selection screen, where the type fixed at construction picks the
 * action: 0 closes the screen and 1 hands the activity to ActivitySelectLayers.openPreview. Any
 * other type makes a click do nothing.
 */
package common;

import android.view.View;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.BtsParallax.ActivitySelectLayers;

/** 0 back, 1 save (opens the preview). */
public class ViewClickListener implements View.OnClickListener {
    public final ActivitySelectLayers activity;
    public final int type;

    public ViewClickListener(ActivitySelectLayers activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                activity.finish();
                break;
            case 1:
                ActivitySelectLayers.openPreview(activity);
                break;
        }
    }
}
