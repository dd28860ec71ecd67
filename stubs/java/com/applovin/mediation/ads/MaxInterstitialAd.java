// Stand-in for AppLovin MAX's interstitial: there is no ad network here, so it is never ready.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd {
    public final String adUnitId;
    public Runnable onHidden;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public boolean isReady() {
        // Always false; a loaded real ad is ready.
        return false;
    }

    public void loadAd() {
    }

    public void showAd() {
        if (onHidden != null) {
            onHidden.run();
        }
    }
}
