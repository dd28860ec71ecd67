package listeners;

import android.app.Activity;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityMenu;

/**
 * Case 1 opens the menu's drawer. The others are the back arrows of the screens: 0 wallpapers,
 * 2 policy, 3 video/saved, 4 categories, 5 video settings.
 */
public class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int type;

    public NavigationClickListener(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // Every type but 1 finishes the activity, so a new back arrow needs no new case. Type 1
        // requires the activity to be ActivityMenu.
        switch (type) {
            case 1:
                ((ActivityMenu) activity).drawerLayout.openDrawer(GravityCompat.START);
                break;
            default:
                activity.finish();
                break;
        }
    }
}
