/*
 * Settings screen with one sound switch. The switch's starting state comes from the "isenabled"
 * key of the private "sound_enable" preferences, false when absent, and changes go to
 * SoundSwitchListener. The back button uses NavigationClickListener with code 5, and a banner is
 * always loaded into place_holder without the flag check the other screens use.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.R;

import helpers.SoundSwitchListener;
import listeners.NavigationClickListener;

import ads.AdBannerHelper;

public class ActivityWallpaperSettings extends AppCompatActivity {

    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }

    public SwitchCompat soundSwitch;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.video_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.img_back);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 5));

        soundSwitch = findViewById(R.id.enable_sound);
        SharedPreferences soundPreferences = getSharedPreferences("sound_enable", MODE_PRIVATE);
        soundSwitch.setChecked(soundPreferences.getBoolean("isenabled", false));
        // Attached after setChecked, so restoring the saved state does not fire the listener.
        soundSwitch.setOnCheckedChangeListener(new SoundSwitchListener(this, 0));

        AdBannerHelper.loadBanner(this, findViewById(R.id.place_holder));
    }
}
