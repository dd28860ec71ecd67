// Stand-in for the AppLovin SDK: initialization completes at once; no ad network is reached.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    public String mediationProvider;

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        // Calls back at once with null, whereas the AppLovin SDK calls back after initializing,
        // passing a configuration.
        listener.onSdkInitialized(null);
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(Object configuration);
    }
}
