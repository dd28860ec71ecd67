// Stand-in for Google Mobile Ads' AdView: an empty view whose load never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdSize adSize;
    public String adUnitId;
    public AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdError.noFill());
            }
        });
    }

    /**
     * These are empty here, whereas the Google Mobile Ads AdView resumes, pauses and releases its
     * ad.
     */
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
