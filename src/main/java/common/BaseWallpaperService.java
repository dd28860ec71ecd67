/*
 * An empty abstract WallpaperService used as a common type by the video wallpaper service and
 * ParallaxEngine.
 */
package common;

import android.service.wallpaper.WallpaperService;

public abstract class BaseWallpaperService extends WallpaperService {
}
