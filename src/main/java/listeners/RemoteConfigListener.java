/*
 * Handles completion of a remote config task for the launcher. For request type 10 it copies each
 * ad and splash setting from the activity's config client into AdBannerHelper's static fields,
 * then starts the splash countdown and ad loading. Any other type does nothing. The settings are
 * copied before the two activity calls, so anything those calls read from AdBannerHelper already
 * holds the new values.
 */
package listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityLauncher;

import ads.AdBannerHelper;
import remoteconfig.RemoteConfigClient;

public class RemoteConfigListener implements OnCompleteListener<Object> {
    public ActivityLauncher activity;
    public int type;

    public RemoteConfigListener(ActivityLauncher activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onComplete(Task<Object> task) {
        switch (type) {
            case 10:
                // Remote config done, fetched or not: the getters fall back to the defaults.
                RemoteConfigClient config = activity.remoteConfig;
                // Long values are cast to int, so a configured number beyond int range would wrap.
                AdBannerHelper.inlineCounter = (int) config.getLong("InlineCounter");
                AdBannerHelper.interCounter = (int) config.getLong("InterCounter");
                AdBannerHelper.showSplashInter = config.getBoolean("ShowSplashInter");
                AdBannerHelper.showOnlyBanner = config.getBoolean("ShowOnlyBanner");
                AdBannerHelper.showInline = config.getBoolean("ShowInline");
                AdBannerHelper.showReviews = config.getBoolean("ShowReviews");
                AdBannerHelper.showExitBanner = config.getBoolean("ShowExitBanner");
                AdBannerHelper.splashTime = (int) config.getLong("SplashTime");
                AdBannerHelper.showApplovinAds = config.getBoolean("ShowApplovinAds");
                AdBannerHelper.showSplashBanner = config.getBoolean("ShowSplashBanner");
                AdBannerHelper.showSplashOpen = config.getBoolean("ShowSplashOpen");
                activity.startProgressCountdown();
                activity.loadAds();
                break;
        }
    }
}
