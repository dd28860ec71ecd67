/*
 * Checks the app update info from the Play update manager and starts an immediate update flow when
 * the mode calls for one. Mode 1 starts it for a new update that allows the immediate type; every
 * other mode only resumes an update already started by the app. Any flow started reports back to
 * the menu with request code UPDATE_REQUEST.
 */
package listeners;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityMenu;

/** Mode 1 starts an immediate update when one is available; mode 0 resumes one in progress. */
public class DataLoadListener implements OnSuccessListener<AppUpdateInfo> {
    public static final int UPDATE_REQUEST = 17;
    public final ActivityMenu activity;
    public final int mode;

    public DataLoadListener(ActivityMenu activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        boolean start;
        switch (mode) {
            case 1:
                start = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE);
                break;
            default:
                start = info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
                break;
        }
        if (start) {
            try {
                activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, UPDATE_REQUEST);
            } catch (IntentSender.SendIntentException e) {
                Log.e("AppUpdate", "update flow failed", e);
            }
        }
    }
}
