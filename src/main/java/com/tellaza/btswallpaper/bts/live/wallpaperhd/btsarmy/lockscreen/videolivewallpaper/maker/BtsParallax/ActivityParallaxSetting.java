/*
 * Shows a SettingsFragment as the whole content view through the platform fragment manager. Every
 * activity result is passed on to that fragment, which is created in onCreate before any result
 * can arrive.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.BtsParallax;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import common.SettingsFragment;

public class ActivityParallaxSetting extends AppCompatActivity {
  public SettingsFragment settingsFragment;

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.settingsFragment = new SettingsFragment();
    getFragmentManager().beginTransaction().replace(android.R.id.content, this.settingsFragment).commit();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    this.settingsFragment.onActivityResult(requestCode, resultCode, data);
  }
}
