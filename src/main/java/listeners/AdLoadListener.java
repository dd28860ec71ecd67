/*
 * Shows the activity's bannerContainer once a banner ad loads and hides it when loading fails, so
 * no empty ad space stays on screen. The activity's layout must contain that view, whatever type
 * is passed in.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.R;

/** Case 0: the menu banner; its container shows only while an ad is loaded. */
public class AdLoadListener extends AdListener {
    public final Activity activity;
    public final int type;

    public AdLoadListener(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onAdLoaded() {
        activity.findViewById(R.id.bannerContainer).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.findViewById(R.id.bannerContainer).setVisibility(View.GONE);
    }
}
