/*
 * Stores the sound switch state as the boolean isenabled in the private preferences file
 * sound_enable on every change. apply writes to disk in the background, but readers of those
 * preferences see the new value at once.
 */
package helpers;

import android.widget.CompoundButton;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityWallpaperSettings;

/** Case 0: the video wallpaper's sound switch, read by the video live wallpaper. */
public class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ActivityWallpaperSettings activity;
    public final int type;

    public SoundSwitchListener(ActivityWallpaperSettings activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.getSharedPreferences("sound_enable", 0).edit().putBoolean("isenabled", isChecked).apply();
    }
}
