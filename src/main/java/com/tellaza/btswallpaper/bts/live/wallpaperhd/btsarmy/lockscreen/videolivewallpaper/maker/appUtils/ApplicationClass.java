/*
 * Application subclass that installs multidex support in attachBaseContext, ahead of onCreate. On
 * creation it logs, calls DexBridge.appClassOnCreateBefore, and only then reaches
 * Application.onCreate through callSuperOnCreate and superOnCreate.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUtils;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class ApplicationClass extends Application {

    public static AppOpenManager appOpenManager;


    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installed in attachBaseContext because classes in secondary dex files must be loadable
        // before onCreate and the rest of startup run.
        MultiDex.install(this);
        android.support.multidex.MultiDex.install(this);
    }

    /**
     * Routes to the private superOnCreate, the only place Application.onCreate is invoked, so it
     * must run exactly once per startup.
     */
    public static void callSuperOnCreate(ApplicationClass application) {
        application.superOnCreate();
    }

    // SafeDK hook runs before the regular application startup.
    @Override
    public final void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/tellaza/btswallpaper/bts/live/wallpaperhd/btsarmy/lockscreen/videolivewallpaper/maker/appUtils/ApplicationClass;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        callSuperOnCreate(this);
    }

    private void superOnCreate() {
        super.onCreate();
    }
}
