/*
 * Logs a debug line under the AppLovin tag once the AppLovin SDK reports its initialization
 * finished.
 */
package listeners;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    @Override
    public void onSdkInitialized(Object configuration) {
        Log.d("AppLovin", "SDK initialized");
    }
}
