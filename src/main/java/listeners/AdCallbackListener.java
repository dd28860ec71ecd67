/*
 * Reacts to an interstitial closing, with the type naming the screen: 0 is the menu, which then
 * opens the screen for the clicked view, and 1 is the splash, which then moves on to the menu. A
 * failure to show takes the same path, so the user is never left waiting on an ad that did not
 * appear.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityMenu;

import ads.AdBannerHelper;

/** Case 0: the menu's interstitial; case 1: the splash interstitial. */
public class AdCallbackListener extends FullScreenContentCallback {
    public final int type;
    public final Activity activity;
    public final View view;

    public AdCallbackListener(int type, Activity activity, View view) {
        this.type = type;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (type) {
            case 0:
                // An interstitial shows once: the next one is requested before the screen opens.
                AdBannerHelper.interstitialAd = null;
                AdBannerHelper.loadInterstitial(activity);
                ((ActivityMenu) activity).openSelectedScreen(view);
                break;
            case 1:
                activity.startActivity(new Intent(activity, ActivityMenu.class));
                // Finishing the splash keeps it out of the back stack behind the menu.
                activity.finish();
                break;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        onAdDismissedFullScreenContent();
    }
}
