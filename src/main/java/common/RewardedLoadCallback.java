/*
 * Receives the rewarded ad request result for ActivityParallaxPreview. A loaded ad is stored in
 * the activity's rewardedAd, which NavClickListener checks before a download. A failure is only
 * logged, so downloads then go ahead without the video.
 */
package common;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.BtsParallax.ActivityParallaxPreview;

/** The preview's rewarded video, offered before a download once loaded. */
public class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final ActivityParallaxPreview activity;

    public RewardedLoadCallback(ActivityParallaxPreview activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        activity.rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("RewardedAd", "load failed: " + error.getMessage());
    }
}
