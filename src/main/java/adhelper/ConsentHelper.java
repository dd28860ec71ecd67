package adhelper;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.R;

/** The AppLovin MAX interstitial of the menu, used when showApplovinAds is set. */
public class ConsentHelper {
    public static MaxInterstitialAd interstitialAd;

    public static boolean isReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    public static void load(Activity activity) {
        // Created once and reused; each later call only requests another ad into the same object.
        if (interstitialAd == null) {
            interstitialAd = new MaxInterstitialAd(activity.getString(R.string.applovin_interstitial_id), activity);
        }
        interstitialAd.loadAd();
    }

    // onClosed runs once the ad is hidden.
    public static void show(Activity activity, Runnable onClosed) {
        // Requires load to have run first: interstitialAd is only created there.
        interstitialAd.onHidden = onClosed;
        interstitialAd.showAd();
    }
}
