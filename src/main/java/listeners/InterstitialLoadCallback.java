/*
 * Stores a loaded interstitial where its screen looks for it: type 0 on the launcher, type 1 in
 * the shared AdBannerHelper field. A failed load is only logged, so the field keeps its old value,
 * and callers that find it null navigate without an ad, as DelayedLoader does for the splash.
 * AdCallbackListener clears the shared one after it shows.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityLauncher;

import ads.AdBannerHelper;

/** Case 0: the splash interstitial, kept on the launcher; case 1: the shared one of AdBannerHelper. */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Object owner;
    public final int type;

    public InterstitialLoadCallback(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        switch (type) {
            case 0:
                ((ActivityLauncher) owner).interstitialAd = ad;
                break;
            case 1:
                AdBannerHelper.interstitialAd = ad;
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("Interstitial", "load failed: " + error.getMessage());
    }
}
