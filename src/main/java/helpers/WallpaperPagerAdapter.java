package helpers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityVideoWallpaper;

// Video wallpapers: one "Videos" page of the database's videos; saved wallpapers: "Images" and "Videos" of app storage.
public class WallpaperPagerAdapter extends FragmentPagerAdapter {
    // Read once: showVideoWall is static, and a later list screen must not change this one's pages.
    public final boolean videos = ActivityVideoWallpaper.showVideoWall;

    public WallpaperPagerAdapter(FragmentManager fm) {
        // Only the visible page is resumed.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return videos ? 1 : 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Outside video mode, position 0 maps to type 1 (images) and position 1 to type 2
        // (videos). Video mode always uses type 0.
        return WallpaperPageFragment.newInstance(videos ? 0 : position + 1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A single video page is titled "Videos".
        return !videos && position == 0 ? "Images" : "Videos";
    }
}
