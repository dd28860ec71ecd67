/*
 * A live wallpaper service whose only job is to return a new ParallaxEngine, tied to this service,
 * each time the system asks for an engine.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.BtsParallax;

import android.service.wallpaper.WallpaperService;

import common.BaseWallpaperService;
import common.ParallaxEngine;

public class ServiceBTSParallax extends BaseWallpaperService {
    @Override
    public final WallpaperService.Engine onCreateEngine() {
        return new ParallaxEngine(this);
    }
}
