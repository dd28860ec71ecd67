/*
 * Shows a tabbed screen whose pages come from WallpaperPagerAdapter inside a ViewPager, with a
 * TabLayout mirroring those pages. The launching intent's ShowVideoWall extra picks the toolbar
 * title. The settings menu item opens ActivityWallpaperSettings. A banner ad is loaded only when
 * AdBannerHelper's flags ask for a standalone banner.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.R;
import com.google.android.material.tabs.TabLayout;
import com.safedk.android.utils.Logger;

import listeners.NavigationClickListener;
import helpers.WallpaperPagerAdapter;

import ads.AdBannerHelper;

public class ActivityVideoWallpaper extends AppCompatActivity {

    public ViewPager viewPager;

    /**
     * Static, so it outlives this activity instance: if an intent carries no extras, the value
     * from an earlier launch stays in effect, or false if nothing ever set it.
     */
    public static boolean showVideoWall;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_wallpaper);

        // Getting intent extras
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When extras exist but lack this key, getBoolean returns false, so the title falls
            // back to "Saved Wallpaper".
            showVideoWall = extras.getBoolean("ShowVideoWall");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);

        if (showVideoWall){
            toolbar.setTitle("Live Video Wallpaper");
        } else {
            toolbar.setTitle("Saved Wallpaper");
        }

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 3));
        WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // Runs after setAdapter so the tabs can be built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

        // A banner is loaded only when banner-only mode is on and inline ads are off; otherwise
        // bannerContainer is left untouched.
        if(AdBannerHelper.showOnlyBanner && !AdBannerHelper.showInline){
            LinearLayout adContainer = findViewById(R.id.bannerContainer);
            AdBannerHelper.loadBanner(this, adContainer);
        }
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_setting) {
            startActivitySafely(this, new Intent(this, ActivityWallpaperSettings.class));
        }
        // Returns true for every item, including ones other than menu_setting, so every selection
        // counts as handled.
        return true;
    }

    // SafeDK-instrumented startActivity: logs the call and ignores a null intent.
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.setting_menu, menu);
        // Returning true lets the inflated setting menu be displayed.
        return true;
    }
}
