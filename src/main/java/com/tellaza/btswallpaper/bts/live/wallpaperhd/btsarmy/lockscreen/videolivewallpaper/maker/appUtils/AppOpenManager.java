/*
 * Keeps one app open ad cached and shows it when the whole process comes to the foreground. The
 * constructor registers for per-activity callbacks, which track currentActivity, and for the
 * process lifecycle, whose ON_START calls onStart. onStart shows a cached ad under four hours old
 * unless ActivityLauncher is in front or an ad is already showing. Otherwise it calls loadAd,
 * whose result goes to an AppOpenLoadCallback.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUtils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityLauncher;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import callbacks.AppOpenContentCallback;

import ads.AppOpenLoadCallback;

/** Shows the app open ad when the app comes to the foreground. */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Stays null until a loaded ad is assigned; isAdAvailable treats null as no ad.
     */
    public AppOpenAd appOpenAd = null;

    public final ApplicationClass application;
    public Activity currentActivity;

    public AppOpenLoadCallback loadCallback;
    /**
     * Epoch milliseconds of the last load. Left at 0, the age check computes roughly the current
     * epoch time, far over four hours, so the ad counts as stale.
     */
    public long loadTime = 0;

    /**
     * Static, so all instances share it; onStart reads it so a second ad is not shown over one
     * already on screen.
     */
    public static boolean isShowingAd;

    public AppOpenManager(ApplicationClass app) {
        application = app;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** Request an ad. */
    public final void loadAd() {
        // Skips the request only while a fresh ad is cached; a missing ad or one four hours old or
        // older leads to a new request.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenLoadCallback(this);
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                application, "ca-app-pub-0000000000000000/0000000000", request, loadCallback);
    }

    /** Utility method to check if ad was loaded less than n hours ago. */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        // With numHours 4 the limit is 14,400,000 ms: an ad loaded 3 h 59 min ago passes, but one
        // loaded exactly 4 h ago fails because the comparison is strict.
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /** Check if ad exists and can be shown. */
    public final boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /** ActivityLifecycleCallback methods. */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Clears the reference when any activity is destroyed, even one other than the current
        // one.
        currentActivity = null;
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // Nothing is shown or loaded while the launcher is in front; a null currentActivity is not
        // an instance of it, so it passes this test.
        if (!(currentActivity instanceof ActivityLauncher)) {
            if (!isShowingAd && isAdAvailable()) {
                Log.d("AppOpenManager", "Will show ad.");
                {
                    appOpenAd.setFullScreenContentCallback(
                            new AppOpenContentCallback(
                                    this, 9));
                    appOpenAd.show(currentActivity);
                }
            } else {
                // Also reached while an ad is showing; loadAd then returns early if the cached ad
                // is still fresh.
                loadAd();
            }
        }
        Log.d("aaaaaaa", "onStartads");
    }
}
