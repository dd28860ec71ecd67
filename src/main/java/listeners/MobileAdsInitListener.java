/*
 * Logs a debug line under the MobileAds tag once the mobile ads SDK reports its initialization
 * complete.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAdsInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(Object status) {
        Log.d("MobileAds", "initialized");
    }
}
