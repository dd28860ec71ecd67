/*
 * One click handler for the controls of ActivityParallaxPreview, with the action chosen by type.
 * Apply stores the wallpaper id in the activity's preferences and opens the system live wallpaper
 * screen preset to ServiceBTSParallax. Download first offers the rewarded video when one has
 * loaded, and otherwise downloads straight away.
 */
package common;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.BtsParallax.ActivityParallaxPreview;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.BtsParallax.ServiceBTSParallax;

/** 0 back, 1 tap on the preview (shows or hides the buttons), 2 apply, 3 download. */
public class NavClickListener implements View.OnClickListener {
    public final ActivityParallaxPreview activity;
    public final int type;

    public NavClickListener(ActivityParallaxPreview activity, int type) {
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
                // Toggles between VISIBLE and GONE. A buttons layout that is INVISIBLE becomes
                // VISIBLE.
                activity.buttonsLayout.setVisibility(activity.buttonsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case 2:
                // The live wallpaper draws the id stored here.
                activity.preferences.edit().putString("parallax_id", activity.wallpaperId).apply();
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                // This extra makes the system screen open directly on this app's parallax service
                // instead of the full list of live wallpapers.
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, ServiceBTSParallax.class));
                ActivityParallaxPreview.startActivitySafely(activity, intent);
                break;
            case 3:
                // rewardedAd is set by RewardedLoadCallback and cleared by DialogClickListener
                // once shown, so each loaded video is offered for a single download.
                if (activity.rewardedAd != null) {
                    ActivityParallaxPreview.showRewardedVideoDialog(activity, activity);
                } else {
                    activity.downloadWallpaper();
                }
                break;
        }
    }
}
