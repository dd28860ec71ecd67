/*
 * Ok handler of the tilt tutorial dialog. It stores "tiltInfo" as false in the preview activity's
 * default preferences and dismisses the dialog it was given. onClick does not look at type, so
 * every instance does the same thing.
 */
package common;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.BtsParallax.ActivityParallaxPreview;

/** Case 0: the tilt tutorial's Ok; it is not shown again. */
public class TutorialDismissListener implements View.OnClickListener {
    public final int type;
    public final ActivityParallaxPreview activity;
    public final Dialog dialog;

    public TutorialDismissListener(int type, ActivityParallaxPreview activity, Dialog dialog) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("tiltInfo", false).apply();
        dialog.dismiss();
    }
}
