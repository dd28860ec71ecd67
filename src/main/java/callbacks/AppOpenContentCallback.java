/*
 * Follows an app-open ad while it is full screen. Showing sets the static
 * AppOpenManager.isShowingAd. Dismissal clears the manager's ad, resets the flag and asks the
 * manager to load the next ad.
 */
package callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUtils.AppOpenManager;

/** Case 9: the app-open ad; once it is gone the next one is requested. */
public class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;
    public final int type;

    public AppOpenContentCallback(AppOpenManager manager, int type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // A failed show is handled like a dismissal. The flag is cleared and a fresh ad is
        // requested instead of keeping the one that could not be shown.
        onAdDismissedFullScreenContent();
    }
}
