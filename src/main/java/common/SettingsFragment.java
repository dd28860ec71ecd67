package common;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.R;

/** The parallax preferences: the tilt tutorial and the no-sensor warning. */
public class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's entries come only from parallax_settings; there is no logic here.
        addPreferencesFromResource(R.xml.parallax_settings);
    }
}
