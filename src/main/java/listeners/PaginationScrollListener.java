/*
 * Loads a long wallpaper list into the activity's shown list in pages of PAGE_SIZE. onScrolled
 * decides when the last shown row is on screen and more items remain, raises the activity's
 * isLoading flag and posts this object. run then advances loadCount, appends through addPage and
 * tells the adapter. The loading flag, page counter and both lists all live on the activity and
 * are shared with it.
 */
package listeners;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityLoadWallpaper;

// Appends the next page of wallpapers once the last row shows; the append runs posted, outside the scroll callback.
public class PaginationScrollListener extends RecyclerView.OnScrollListener implements Runnable {
    public static final int PAGE_SIZE = 10;
    public ActivityLoadWallpaper activity;
    public GridLayoutManager layoutManager;

    public PaginationScrollListener(ActivityLoadWallpaper activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    // Page loadCount of wallpaperItems into loadedItems, with an ad row after every inlineCounter-th.
    public static void addPage(ActivityLoadWallpaper activity) {
        // end is clamped to the list size, so the last page may be short: with 25 items and
        // loadCount 2, i runs from 20 to 24. A null appended here is an ad row and counts as an
        // adapter position.
        int end = Math.min((activity.loadCount + 1) * PAGE_SIZE, activity.wallpaperItems.size());
        for (int i = activity.loadCount * PAGE_SIZE; i < end; i++) {
            activity.loadedItems.add(activity.wallpaperItems.get(i));
            if (CategoryAdapter.adAfter(i)) {
                activity.loadedItems.add(null);
            }
        }
    }

    /**
     * Returns early unless nothing is loading, the adapter is set, the last loaded row is visible
     * and the next page's first index is below the total. With 20 items this passes at loadCount 0
     * and stops at loadCount 1, as 20 >= 20.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (activity.isLoading || activity.categoryAdapter == null
                || layoutManager.findLastVisibleItemPosition() < activity.loadedItems.size() - 1
                || (activity.loadCount + 1) * PAGE_SIZE >= activity.wallpaperItems.size()) {
            return;
        }
        activity.isLoading = true;
        activity.moreProgressBar.setVisibility(View.VISIBLE);
        recyclerView.post(this);
    }

    @Override
    public void run() {
        // The inserted range is taken from the list size before and after, so it counts the null
        // ad rows too.
        int start = activity.loadedItems.size();
        activity.loadCount++;
        addPage(activity);
        activity.categoryAdapter.notifyItemRangeInserted(start, activity.loadedItems.size() - start);
        activity.moreProgressBar.setVisibility(View.GONE);
        activity.isLoading = false;
    }
}
