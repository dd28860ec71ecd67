/*
 * Receives the result of an app-open ad request for one AppOpenManager. On success it stores the
 * ad and the load time in epoch milliseconds on the manager. On failure it only logs the message
 * and leaves the manager's fields as they were.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUtils.AppOpenManager;

import java.util.Date;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        manager.appOpenAd = ad;
        manager.loadTime = new Date().getTime();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("AppOpenManager", "load failed: " + error.getMessage());
    }
}
