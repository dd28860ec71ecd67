/*
 * One button handler for several dialogs, with the action chosen by the type given at
 * construction. It also serves as the reward listener of the rewarded video. Types 0 and 3 cast
 * the activity to ActivityParallaxPreview, so they need that activity. Every type other than 0, 1
 * and 3 only dismisses the dialog.
 */
package common;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.BtsParallax.ActivityParallaxPreview;

import java.io.File;

/**
 * 0 deletes the saved parallax wallpaper, 1 leaves the offline preview, 2 closes "Not Supported",
 * 3 shows the rewarded video (its reward downloads), 4 closes the offer.
 */
public class DialogClickListener implements DialogInterface.OnClickListener, OnUserEarnedRewardListener {
    public final Activity activity;
    public final int type;

    public DialogClickListener(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                // The files in the wallpaper's folder are deleted first because File.delete()
                // cannot remove a non-empty directory. Sub-folders inside are not emptied.
                // listFiles gives null when the folder is missing or unreadable.
                File folder = new File(ParallaxFolder.get(activity), ((ActivityParallaxPreview) activity).wallpaperId);
                File[] files = folder.listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
                folder.delete();
                activity.finish();
                break;
            case 1:
                activity.finish();
                break;
            case 3:
                ActivityParallaxPreview preview = (ActivityParallaxPreview) activity;
                preview.rewardedAd.show(preview, this);
                // The ad is cleared right after show(). Until RewardedLoadCallback stores another
                // one, NavClickListener's download button goes straight to downloadWallpaper.
                preview.rewardedAd = null;
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    /**
     * This runs only when the ad reports the reward, so closing the video early starts no
     * download.
     */
    @Override
    public void onUserEarnedReward(RewardItem reward) {
        ((ActivityParallaxPreview) activity).downloadWallpaper();
    }
}
