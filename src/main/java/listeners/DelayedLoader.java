/*
 * Runnable and repository listener that loads the first data for several screens, with the type
 * fixed at construction choosing the screen and the owner's class. Types 1 and 4 check the
 * network, then ask a repository for children, which come back through onChildren and are turned
 * into the screen's list and adapter; offline, they swap the progress bar for an error view. Type
 * 3 ends the splash, going through its interstitial when one has loaded.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityLauncher;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityLoadWallpaper;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityMenu;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityWallpaperCategory;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.CategoryList;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.WallpaperList;

import org.json.JSONObject;

import java.util.ArrayList;

import repository.CategoryRepository;

// Case 1: first page of ActivityLoadWallpaper; 3: splash done; 4: categories of ActivityWallpaperCategory.
public class DelayedLoader implements Runnable, CategoryRepository.Listener {
    public Object owner;
    public int type;

    public DelayedLoader(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    /**
     * False when there is no connectivity service, no active network, or the active one is not
     * connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void run() {
        switch (type) {
            case 1:
                ActivityLoadWallpaper wallpapers = (ActivityLoadWallpaper) owner;
                if (isOnline(wallpapers)) {
                    wallpapers.wallpaperAdapter.readChildren(this);
                } else {
                    wallpapers.progressBar.setVisibility(View.GONE);
                    wallpapers.internetErrorView.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                ActivityLauncher launcher = (ActivityLauncher) owner;
                // A null ad, not yet loaded or failed, skips straight to the menu; a loaded one
                // opens the menu itself once it closes.
                if (launcher.interstitialAd != null) {
                    launcher.interstitialAd.setFullScreenContentCallback(new AdCallbackListener(1, launcher, null));
                    launcher.interstitialAd.show(launcher);
                } else {
                    launcher.startActivity(new Intent(launcher, ActivityMenu.class));
                    launcher.finish();
                }
                break;
            case 4:
                ActivityWallpaperCategory categories = (ActivityWallpaperCategory) owner;
                if (isOnline(categories)) {
                    categories.repository.readChildren(this);
                } else {
                    categories.progressBar.setVisibility(View.GONE);
                    categories.internetUnavailableView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onChildren(ArrayList<JSONObject> children) {
        if (type == 1) {
            ActivityLoadWallpaper a = (ActivityLoadWallpaper) owner;
            for (JSONObject child : children) {
                a.wallpaperItems.add(new WallpaperList(child));
            }
            // Called before the adapter is built on loadedItems, so the grid starts with whatever
            // this call placed there.
            PaginationScrollListener.addPage(a);
            a.categoryAdapter = new CategoryAdapter(a, a.loadedItems);
            a.categoryRecycler.setAdapter(a.categoryAdapter);
            a.progressBar.setVisibility(View.GONE);
            return;
        }
        // Any type other than 1 lands here and is read as the category screen.
        ActivityWallpaperCategory c = (ActivityWallpaperCategory) owner;
        for (int i = 0; i < children.size(); i++) {
            c.categoryList.add(new CategoryList(children.get(i)));
            // adAfter is given the index in children, so added null rows do not shift the spacing:
            // with inlineCounter 3 the list becomes c0, c1, c2, null, c3, c4, c5, null.
            if (CategoryAdapter.adAfter(i)) {
                c.categoryList.add(null);
            }
        }
        c.categoryAdapter = new CategoryAdapter(c, c.categoryList);
        c.categoryRecycler.setAdapter(c.categoryAdapter);
        c.progressBar.setVisibility(View.GONE);
    }
}
