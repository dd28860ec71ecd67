/*
 * Holds the app-wide ad flags and counters as mutable statics and builds the Google Mobile Ads
 * banner and interstitial requests. loadBanner creates an adaptive AdView sized by getAdSize,
 * places it in the given container and starts its request. loadInterstitial sends a new request
 * whose result goes to an InterstitialLoadCallback built with the activity and type 1.
 */
package ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.R;

import listeners.InterstitialLoadCallback;

/**
 * The ad switches and counters, overwritten by remote config on the splash, and the shared banner
 * and interstitial requests.
 */
public class AdBannerHelper {
    public static int inlineCounter = 6;
    public static int interCounter = 3;
    public static int clickCount = 0;
    public static int splashTime = 4000;
    public static boolean showSplashInter = true;
    public static boolean showOnlyBanner = true;
    public static boolean showInline = false;
    public static boolean showReviews = true;
    public static boolean showExitBanner = true;
    public static boolean showApplovinAds = false;
    public static boolean showSplashBanner = true;
    public static boolean showSplashOpen = true;

    public static InterstitialAd interstitialAd;

    // Adaptive banner as wide as the screen, in dp.
    public static AdSize getAdSize(Activity activity) {
        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        // widthPixels divided by density converts pixels to dp, truncated by the cast: 1080 px at
        // density 2.75 gives 392.7, so the banner is asked for 392 dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (outMetrics.widthPixels / outMetrics.density));
    }

    public static AdView loadBanner(Activity activity, LinearLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdSize(getAdSize(activity));
        adView.setAdUnitId(activity.getString(R.string.banner_id));
        // A null container still loads the banner but leaves it unattached. Otherwise the
        // container's earlier views are removed first, so only this banner shows in it.
        if (container != null) {
            container.removeAllViews();
            container.addView(adView);
        }
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public static void loadInterstitial(Activity activity) {
        // Nothing is returned here. The loaded ad or the error reaches the
        // InterstitialLoadCallback created with this activity and 1.
        InterstitialAd.load(activity, activity.getString(R.string.interstitial_id), new AdRequest.Builder().build(), new InterstitialLoadCallback(activity, 1));
    }
}
