/*
 * Drives the main menu: onCreate shows a banner, preloads the shared interstitial, wires the
 * drawer and five buttons, requests media or storage permissions by API level, asks for app update
 * info and schedules a daily broadcast to BTSDailyNotification near 9:00. Every button goes
 * through onClick, which uses the static AdBannerHelper.clickCount and interCounter to decide
 * whether a click takes the ad path before openSelectedScreen. openSelectedScreen maps each button
 * to a screen and logs an analytics event. A back press closes an open drawer or shows the exit
 * dialog, with a freshly built exit banner when showExitBanner is on.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import adhelper.ConsentHelper;

import navigation.NavigationItemListener;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.R;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUtils.BTSDailyNotification;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;

import listeners.AdCallbackListener;
import listeners.AdLoadListener;
import listeners.CompletionListener;
import listeners.DataLoadListener;
import listeners.ExitDialogClickListener;
import listeners.NavigationClickListener;

import dialogs.ExitDialog;

import ads.AdBannerHelper;

public class ActivityMenu extends AppCompatActivity implements View.OnClickListener,
        NavigationItemListener {

    public DrawerLayout drawerLayout;

    public AppUpdateManager appUpdateManager;
    public static final int defaultValue = 0;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Banner returned by AdBannerHelper.loadBanner; it is resumed, paused and destroyed along with
     * the activity.
     */
    public AdView bannerAdView;
    /**
     * Exit-dialog banner, rebuilt on each back press and destroyed in onDestroy.
     */
    public AdView exitBannerAdView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        LinearLayout bannerContainer = findViewById(R.id.bannerContainer);
        // The returned AdView is kept so the lifecycle methods can reach it, and the listener is
        // attached after loadBanner returns.
        bannerAdView = AdBannerHelper.loadBanner(ActivityMenu.this, bannerContainer);
        bannerAdView.setAdListener(new AdLoadListener(ActivityMenu.this, 0));

        // The interstitial lives in AdBannerHelper, so a load starts only when that shared field
        // is empty and an ad already loaded is kept.
        if (AdBannerHelper.interstitialAd == null) {
            AdBannerHelper.loadInterstitial(ActivityMenu.this);
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);

        findViewById(R.id.open_drawer).setOnClickListener(new NavigationClickListener(this, 1));

        findViewById(R.id.btn_bts_wallpaper).setOnClickListener(this);
        findViewById(R.id.btn_category).setOnClickListener(this);
        findViewById(R.id.btn_video_wallpaper).setOnClickListener(this);
        findViewById(R.id.btn_saved_wallpaper).setOnClickListener(this);
        findViewById(R.id.btn_parallax).setOnClickListener(this);


        // On API 33 and up both permissions are requested together if either one is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ActivityMenu.this, new String[]{
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.POST_NOTIFICATIONS
                }, 1);
            }

        } else {

            // Below API 33 a request happens only when both storage permissions are missing; with
            // one of them granted nothing is asked.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {

                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };

                // Runtime permission requests exist only from API 23, so older versions skip the
                // call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(ActivityMenu.this, permissions, 1);
                }
            }


        }

        Context applicationContext = getApplicationContext();
        // Falls back to the activity when getApplicationContext returns null.
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext == null ? this : applicationContext);

        // Update info is requested here with listener code 1, and again on every resume with code
        // 0.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new DataLoadListener(ActivityMenu.this, 1));

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent myIntent = new Intent(ActivityMenu.this, BTSDailyNotification.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent;
        // API 31 and up require a mutability flag on a PendingIntent, so the immutable flag is
        // used there and no flag below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The same request code 0 and intent on each onCreate give a matching PendingIntent,
            // so the alarm replaces the earlier one instead of adding another.
            pendingIntent = PendingIntent.getBroadcast(ActivityMenu.this, 0, myIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(ActivityMenu.this, 0, myIntent, 0);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Only hour and minute are set, so seconds and milliseconds keep their current values: at
        // 14:20:37 the first trigger is today at 09:00:37, which is already past.
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        // RTC_WAKEUP uses wall-clock time and wakes the device; the alarm repeats every
        // INTERVAL_DAY.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }


    @Override
    public final void onResume() {
        super.onResume();

        if (bannerAdView != null) {
            bannerAdView.resume();
        }

        if (appUpdateManager != null) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new DataLoadListener(ActivityMenu.this, 0));
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
    }

    /**
     * Both banners are destroyed; exitBannerAdView is still null if no back press ran with
     * showExitBanner on.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (exitBannerAdView != null) {
            exitBannerAdView.destroy();
        }
    }

    /**
     * An open drawer is closed and nothing else happens; otherwise the exit dialog is built and
     * shown.
     */
    @Override
    public final void onBackPressed() {

        if (drawerLayout != null && drawerLayout.isOpen()) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {

            if (AdBannerHelper.showExitBanner) {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                // Width in dp, for example 1080 px at density 2.625 gives 411.43, which the cast
                // truncates to 411.
                int adWidth = (int) (widthPixels / density);

                // Inline adaptive size for that width, with a maximum height of 320 dp.
                AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 320);

                // A new exit banner is built on every back press; the one before it is destroyed.
                if (exitBannerAdView != null) {
                    exitBannerAdView.destroy();
                }
                exitBannerAdView = new AdView(this);
                exitBannerAdView.setAdUnitId(getResources().getString(R.string.exit_banner_id));
                exitBannerAdView.setAdSize(adSize);

                AdRequest adRequest = new AdRequest.Builder().build();
                exitBannerAdView.loadAd(adRequest);
            }

            // All three dialog buttons share ExitDialogClickListener, with codes 0 for yes, 1 for
            // no and 2 for rate.
            ExitDialog exitDialog = new ExitDialog(ActivityMenu.this);
            exitDialog.setContentView(R.layout.activity_quit);
            TextView btnYes = exitDialog.findViewById(R.id.btn_yes);
            TextView btnNo = exitDialog.findViewById(R.id.btn_no);
            TextView btnRate = exitDialog.findViewById(R.id.btn_rateus);
            LinearLayout exitBanner = exitDialog.findViewById(R.id.exitBanner);

            if (btnYes != null) {
                btnYes.setOnClickListener(new ExitDialogClickListener(ActivityMenu.this, exitDialog, 0));
            }

            if (btnNo != null) {
                btnNo.setOnClickListener(new ExitDialogClickListener(ActivityMenu.this, exitDialog, 1));
            }

            if (btnRate != null) {
                btnRate.setOnClickListener(new ExitDialogClickListener(ActivityMenu.this, exitDialog, 2));
            }

            if (AdBannerHelper.showExitBanner) {
                try {
                    // A view can have only one parent, so the banner is detached before it goes
                    // into the dialog's container.
                    if (exitBannerAdView.getParent() != null) {
                        ((ViewGroup) exitBannerAdView.getParent()).removeView(exitBannerAdView);

                    }

                    if (exitBanner != null && exitBannerAdView != null) {
                        exitBanner.removeAllViews();
                        exitBanner.addView(exitBannerAdView);
                    }

                } catch (Exception e) {
                    // the exit dialog is shown even when the banner cannot be attached
                }
            }

            exitDialog.show();
        }
    }

    /**
     * The ad path is taken when clickCount is a multiple of interCounter: with interCounter 3,
     * counts 0, 3 and 6 take it, while 1, 2, 4 and 5 open the screen at once. interCounter must
     * not be 0, as the modulo would throw, and clickCount rises after every click on either path.
     */
    @Override
    public void onClick(View v) {

        if (AdBannerHelper.showApplovinAds) {

            if (AdBannerHelper.clickCount % AdBannerHelper.interCounter == 0) {

                // When ConsentHelper is ready the screen is not opened here; CompletionListener is
                // given the clicked view.
                if (ConsentHelper.isReady()) {

                    ConsentHelper.show(ActivityMenu.this, new CompletionListener(ActivityMenu.this, v, 19));

                } else {

                    // When it is not ready the screen opens at once, and a load is started for a
                    // later click.
                    openSelectedScreen(v);

                    if (!ConsentHelper.isReady()) {
                        ConsentHelper.load(ActivityMenu.this);
                    }

                }

            } else {

                openSelectedScreen(v);

            }

        } else {

            if (AdBannerHelper.clickCount % AdBannerHelper.interCounter == 0) {

                if (AdBannerHelper.interstitialAd != null) {
                    final InterstitialAd mInterstitialAd = AdBannerHelper.interstitialAd;
                    // The screen is not opened here; AdCallbackListener is set on the shown ad and
                    // receives v.
                    mInterstitialAd.show(ActivityMenu.this);

                    mInterstitialAd.setFullScreenContentCallback(new AdCallbackListener(0, ActivityMenu.this, v));

                } else {

                    // With no interstitial ready the screen opens at once, and a new interstitial
                    // load starts.
                    openSelectedScreen(v);

                    if (AdBannerHelper.interstitialAd == null) {
                        AdBannerHelper.loadInterstitial(ActivityMenu.this);
                    }

                }

            } else {

                openSelectedScreen(v);

            }

        }

        AdBannerHelper.clickCount++;

    }

    /**
     * Matches the view id against the five buttons, and any other id does nothing. Both wallpaper
     * buttons open ActivityLoadWallpaper with categories its switch knows; both video buttons open
     * ActivityVideoWallpaper, told apart by ShowVideoWall.
     */
    public final void openSelectedScreen(View view) {

        if (view.getId() == R.id.btn_bts_wallpaper) {

            Intent btsWallpaperIntent = new Intent(ActivityMenu.this, ActivityLoadWallpaper.class);
            btsWallpaperIntent.putExtra("wallpaperCategory", "AllCategory");
            startActivity(btsWallpaperIntent);

            logButtonEvent("R.id.btn_bts_wallpaper", "btn_bts_wallpaper");


        } else if (view.getId() == R.id.btn_category) {

            Intent categoryIntent = new Intent(ActivityMenu.this, ActivityWallpaperCategory.class);
            startActivity(categoryIntent);

            logButtonEvent("R.id.btn_category", "btn_category");


        } else if (view.getId() == R.id.btn_parallax) {

            Intent parallaxIntent = new Intent(ActivityMenu.this, ActivityLoadWallpaper.class);
            parallaxIntent.putExtra("wallpaperCategory", "BgLayer");
            startActivity(parallaxIntent);

            logButtonEvent("R.id.btn_parallax", "btn_parallax");


        } else if (view.getId() == R.id.btn_video_wallpaper) {

            Intent videoWallpaperIntent = new Intent(ActivityMenu.this, ActivityVideoWallpaper.class);
            videoWallpaperIntent.putExtra("ShowVideoWall", true);
            startActivity(videoWallpaperIntent);

            logButtonEvent("R.id.btn_video_wallpaper", "btn_video_wallpaper");

        } else if (view.getId() == R.id.btn_saved_wallpaper) {

            Intent savedWallpaperIntent = new Intent(ActivityMenu.this, ActivityVideoWallpaper.class);
            savedWallpaperIntent.putExtra("ShowVideoWall", false);
            startActivity(savedWallpaperIntent);

            logButtonEvent("R.id.btn_saved_wallpaper", "btn_saved_wallpaper");

        }
    }

    /**
     * itemName is both the event name and ITEM_NAME, and the content type is always image.
     */
    public final void logButtonEvent(String itemId, String itemName) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        firebaseAnalytics.logEvent(itemName, bundle);

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_policy) {
            startActivity(new Intent(ActivityMenu.this, ActivityPolicy.class));
        } else if (item.getItemId() == R.id.nav_rate) {
            ExitDialogClickListener.openStorePage(ActivityMenu.this);
        }
        // The drawer closes for any item, and returning true marks the item as selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
