/*
 * Runs the splash screen: it starts the Firebase helper, Mobile Ads and AppLovin, then checks
 * connectivity. When online it seeds remote config defaults from the current static values in
 * AdBannerHelper, fetches and activates the remote values, and leaves what follows to
 * RemoteConfigListener. When offline it starts the progress countdown and loadAds at once, with
 * the values AdBannerHelper already holds. loadAds reads the same AdBannerHelper flags and ends by
 * posting DelayedLoader after splashTime, while ApplicationClass.appOpenManager is process-wide
 * state that loadAds fills once.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.R;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUtils.AppOpenManager;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUtils.ApplicationClass;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import remoteconfig.ActivateContinuation;
import remoteconfig.RemoteConfigClient;
import remoteconfig.RemoteConfigComponent;
import remoteconfig.RemoteConfigSettings;

import executors.DirectExecutor;

import configstore.ConfigContainer;
import configstore.ConfigFetcher;
import configstore.ConfigMetadata;
import configstore.FetchContinuation;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import continuations.ConfigLoadListener;

import listeners.AppLovinInitListener;
import listeners.DelayedLoader;
import listeners.InterstitialLoadCallback;
import listeners.MobileAdsInitListener;
import listeners.ProgressCountdown;
import listeners.RemoteConfigListener;

import callables.ConfigSetupCallable;

import ads.AdBannerHelper;

import firebaseapp.FirebaseAppHelper;

public class ActivityLauncher extends AppCompatActivity {

    public InterstitialAd interstitialAd;
    public ProgressBar progressBar;
    /**
     * Starts at 0 and is the value startProgressCountdown puts on the bar.
     */
    public int progressStatus = 0;

    public RemoteConfigClient remoteConfig;
    /**
     * Copy of ApplicationClass.appOpenManager, set only when showSplashOpen is on.
     */
    public AppOpenManager appOpenManager;

    /**
     * Each of the three ad blocks runs on its own flag, so any mix of banner, interstitial and
     * app-open ad can load; the DelayedLoader post at the end runs whatever the flags are.
     */
    public final void loadAds() {

        if (AdBannerHelper.showSplashBanner) {

            LinearLayout bannerContainer = findViewById(R.id.bannerContainer);
            try {

                // The splash banner reuses the exit banner unit id, with the adaptive size
                // computed by AdBannerHelper.
                AdView admobBannerAdView = new AdView(this);

                admobBannerAdView.setAdSize(AdBannerHelper.getAdSize(this));
                admobBannerAdView.setAdUnitId(getResources().getString(R.string.exit_banner_id));
                AdRequest adRequest = new AdRequest.Builder().build();

                admobBannerAdView.loadAd(adRequest);

                // Clearing first keeps at most one banner in the container if loadAds runs more
                // than once.
                bannerContainer.removeAllViews();
                bannerContainer.addView(admobBannerAdView);

            } catch (Exception e) {
                // the splash banner is optional; on failure the container stays as it is
            }

        }

        if (AdBannerHelper.showSplashInter) {

            AdRequest adRequest = new AdRequest.Builder().build();
            // The load is asynchronous; its result goes to InterstitialLoadCallback, which is
            // given this activity.
            InterstitialAd.load(ActivityLauncher.this, getResources().getString(R.string.splash_interstitial), adRequest, new InterstitialLoadCallback(ActivityLauncher.this, 0));

        }


        if (AdBannerHelper.showSplashOpen) {

            // the app-open manager is created once and shared through the application class
            ApplicationClass appObj = (ApplicationClass) this.getApplicationContext();
            // loadAd is called only when the manager is created, so a later launch in the same
            // process reuses it without another load call.
            if (ApplicationClass.appOpenManager == null) {
                ApplicationClass.appOpenManager = new AppOpenManager(appObj);
                ApplicationClass.appOpenManager.loadAd();
            }
            appOpenManager = ApplicationClass.appOpenManager;

        }

        // splashTime is passed to postDelayed, so it is read as milliseconds; the post happens
        // whether or not any ad loaded.
        new Handler().postDelayed(new DelayedLoader(ActivityLauncher.this, 3), AdBannerHelper.splashTime);

    }

    /**
     * Shows the bar and starts ProgressCountdown over the same splashTime that loadAds uses for
     * its delayed post.
     */
    public final void startProgressCountdown() {

        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progressStatus);
        new ProgressCountdown(ActivityLauncher.this, AdBannerHelper.splashTime).start();


    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        // The helper is initialized here, before FirebaseAppHelper.getInstance is used in the
        // online branch.
        FirebaseAppHelper.initializeApp(ActivityLauncher.this);
        MobileAds.initialize(ActivityLauncher.this, new MobileAdsInitListener());
        progressBar = findViewById(R.id.progress_splash);

        // AppLovin is set up before the connectivity check, so both branches run with it started.
        ApplovinMax();

        //Checking Internet for Remote config fetching
        boolean isConnected = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        // A null manager or no active network leaves isConnected false, which takes the offline
        // branch.
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            isConnected = activeNetwork != null && activeNetwork.isConnected();
        }

        if (isConnected) {

            final Executor e = DirectExecutor.INSTANCE;

            // Each default is the value AdBannerHelper holds right now, stored under the key name
            // used for the remote config.
            Map<String, Object> remoteConfigDefaults = new HashMap<>();
            remoteConfigDefaults.put("InlineCounter", AdBannerHelper.inlineCounter);
            remoteConfigDefaults.put("InterCounter", AdBannerHelper.interCounter);
            remoteConfigDefaults.put("ShowSplashInter", AdBannerHelper.showSplashInter);
            remoteConfigDefaults.put("ShowOnlyBanner", AdBannerHelper.showOnlyBanner);
            remoteConfigDefaults.put("ShowInline", AdBannerHelper.showInline);
            remoteConfigDefaults.put("ShowReviews", AdBannerHelper.showReviews);
            remoteConfigDefaults.put("ShowExitBanner", AdBannerHelper.showExitBanner);
            remoteConfigDefaults.put("SplashTime", AdBannerHelper.splashTime);
            remoteConfigDefaults.put("ShowApplovinAds", AdBannerHelper.showApplovinAds);
            remoteConfigDefaults.put("ShowSplashBanner", AdBannerHelper.showSplashBanner);
            remoteConfigDefaults.put("ShowSplashOpen", AdBannerHelper.showSplashOpen);

            FirebaseAppHelper firebaseApp = FirebaseAppHelper.getInstance();
            firebaseApp.checkNotDeleted();
            // checkNotDeleted runs before the component lookup; the default client is kept in
            // remoteConfig for the steps below.
            remoteConfig = ((RemoteConfigComponent) firebaseApp.componentRuntime.get(RemoteConfigComponent.class)).getDefault();

            RemoteConfigSettings settingsBuilder = new RemoteConfigSettings();
            // The one-second minimum fetch interval is copied into a new settings object, which
            // ConfigSetupCallable applies on the client's executor; the returned task is not
            // awaited.
            settingsBuilder.minimumFetchIntervalInSeconds = 1L;
            RemoteConfigSettings remoteConfigSettings = new RemoteConfigSettings(settingsBuilder);
            Tasks.call(remoteConfig.executor, new ConfigSetupCallable(2, remoteConfig, remoteConfigSettings));

            // defaults are stored as strings: byte arrays are decoded, other values use toString()
            Map<String, String> stringDefaults = new HashMap<>();
            // Each value is turned into a string, so for example Boolean true becomes "true" and
            // an int 5 becomes "5".
            for (Map.Entry<String, Object> entry : remoteConfigDefaults.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof byte[]) {
                    stringDefaults.put(entry.getKey(), new String((byte[]) value));
                    continue;
                }
                stringDefaults.put(entry.getKey(), value.toString());
            }

            try {
                // The container holds the string defaults, the defaults fetch time, an empty JSON
                // array and object, and 0; a JSONException only logs, and the fetch below still
                // runs.
                ConfigContainer defaultsContainer = new ConfigContainer(new JSONObject(stringDefaults), ConfigContainer.DEFAULTS_FETCH_TIME, new JSONArray(), new JSONObject(), 0L);
                remoteConfig.defaultConfigsCache.put(defaultsContainer).onSuccessTask(e, new ConfigLoadListener(15));
            } catch (JSONException jsonException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", jsonException);
            }

            ConfigFetcher configFetcher = remoteConfig.fetchHandler;
            ConfigMetadata configMetadata = configFetcher.metadataClient;
            // The interval comes from stored preferences, falling back to the fetcher's default
            // constant when none is stored.
            long minimumFetchInterval = configMetadata.preferences.getLong("minimum_fetch_interval_in_seconds", ConfigFetcher.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
            // Copying keeps the fetch-type header out of the fetcher's own customHttpHeaders map.
            HashMap<String, String> fetchHeaders = new HashMap<>(configFetcher.customHttpHeaders);
            fetchHeaders.put("X-Firebase-RC-Fetch-Type", "BASE/1");

            // The chain reads the cached fetched config, runs FetchContinuation on the fetcher's
            // executor, then ConfigLoadListener; an onSuccessTask step is skipped on failure and
            // passes that failure on.
            Task fetchAndActivate = configFetcher.fetchedConfigsCache.get()
                    .continueWithTask(configFetcher.executor, new FetchContinuation(configFetcher, minimumFetchInterval, fetchHeaders))
                    .onSuccessTask(e, new ConfigLoadListener(16));
            // Activation runs only after a successful fetch, but addOnCompleteListener fires on
            // success and failure alike, so RemoteConfigListener sees every outcome.
            fetchAndActivate.onSuccessTask(remoteConfig.executor, new ActivateContinuation(remoteConfig))
                    .addOnCompleteListener(new RemoteConfigListener(this, 10));


        } else {

            // Offline, the countdown starts before loadAds, with the AdBannerHelper values as they
            // stand.
            startProgressCountdown();
            loadAds();


        }


    }

    /**
     * Sets MAX as mediation provider on the SDK instance, then initializes; the completion goes to
     * AppLovinInitListener.
     */
    private void ApplovinMax() {

        AppLovinSdk.getInstance(ActivityLauncher.this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(ActivityLauncher.this, new AppLovinInitListener());

    }
}
