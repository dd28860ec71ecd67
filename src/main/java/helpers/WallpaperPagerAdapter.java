package helpers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityVideoWallpaper;

// Video wallpapers: one "Videos" page of the database's videos; saved wallpapers: "Images" and "Videos" of app storage.
public class WallpaperPagerAdapter extends FragmentPagerAdapter {

    public WallpaperPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return ActivityVideoWallpaper.showVideoWall ? 1 : 2;
    }

    @Override
    public Fragment getItem(int position) {
        return WallpaperPageFragment.newInstance(ActivityVideoWallpaper.showVideoWall ? 0 : position + 1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return !ActivityVideoWallpaper.showVideoWall && position == 0 ? "Images" : "Videos";
    }
}
