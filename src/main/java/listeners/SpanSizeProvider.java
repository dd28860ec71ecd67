/*
 * Gives each grid position its column span, reading the item list of whichever of the two list
 * activities owns the grid.
 */
package listeners;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityLoadWallpaper;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityWallpaperCategory;

import java.util.ArrayList;

// Ad rows (null items) span the whole grid, every other item one column.
public class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup {
    public Activity activity;

    public SpanSizeProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // Any activity that is not ActivityLoadWallpaper is cast to ActivityWallpaperCategory, so
        // this lookup only works with those two.
        boolean wallpapers = activity instanceof ActivityLoadWallpaper;
        ArrayList items = wallpapers ? ((ActivityLoadWallpaper) activity).loadedItems : ((ActivityWallpaperCategory) activity).categoryList;
        // A null ad row takes spanCount columns on the wallpaper screen and a fixed 2 on the
        // category screen.
        return items.get(position) != null ? 1 : wallpapers ? ((ActivityLoadWallpaper) activity).spanCount : 2;
    }
}
